/*
 * Single-method callback that receives a ReportCodes value as its response.
 */
package unnamed;

public interface ResponseListener {
   void onResponse(ReportCodes response);
}
