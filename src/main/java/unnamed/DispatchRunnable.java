/*
 * Runs one of twelve numbered actions, or a default one, chosen by kind, with owner and payload
 * cast to whatever types that kind expects. The caller fixes the kind when it builds the runnable.
 * If kind and objects don't match, run() fails with a ClassCastException. The actions include
 * delivering a typeface, running a guarded task, filling a deferred provider, setting thread
 * priority before a task, completing a future from a Callable, handling an intent, finishing a
 * job, storing a user id in preferences, showing a toast and answering a WebView permission
 * request.
 */
package unnamed;

import android.Manifest;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.webkit.PermissionRequest;
import android.widget.Toast;

import com.ixdetix.android.MainActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.concurrent.Callable;

public final class DispatchRunnable implements Runnable {

    public final Object owner;
    public final Object payload;
    /**
     * Selects the branch in run(); any value other than 0 to 11 falls to the default branch, which
     * treats owner as a FontCallback and payload as a Typeface.
     */
    public final int kind;

    public DispatchRunnable(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Used by kind 3. Under the holder's lock, a null results list sends the provider to pending
     * unresolved; otherwise get() is called at once and its value is appended. The lock keeps the
     * null check and the add together, so no other thread holding the same lock can act between
     * them.
     */
    private final void deliverResult() {
        final ResultHolder holder = (ResultHolder) this.owner;
        final ValueProvider task = (ValueProvider) this.payload;
        synchronized (holder) {
            if (holder.results == null) {
                // Not ready yet, keep the provider for later
                holder.pending.add(task);
            } else {
                // Ready, resolve the provider now
                holder.results.add(task.get());
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((FontCallback) this.owner).onTypefaceReady((Typeface) this.payload);
                return;
            case 0:
                final ExecutionGuard guard = (ExecutionGuard) this.owner;
                final Runnable runnable = (Runnable) this.payload;
                // The finally still tells the guard the task is done when the runnable throws; the
                // exception then propagates out of run().
                try {
                    runnable.run();
                    return;
                } finally {
                    guard.onTaskDone();
                }
            case 1:
                final androidx.activity.a listener = (androidx.activity.a) this.payload;
                final ActivityResultHost host = (ActivityResultHost) this.owner;
                // The listener is not run here; it is wrapped in a HostTask and handed to the
                // host's own executor.
                host.executor.execute(new HostTask(listener, host));
                return;
            case 2:
                final DeferredProvider dispatched = (DeferredProvider) this.owner;
                final ValueProvider value = (ValueProvider) this.payload;

                DeferredCallback callback;
                // A provider that is no longer EMPTY means provide already happened, so a second
                // call only logs the illegal state. On the first call the value is installed and
                // any waiting callback is taken and cleared under the lock. The callback is then
                // invoked outside the lock.
                if (dispatched.provider == DeferredProvider.EMPTY) {
                    synchronized (dispatched) {
                        callback = dispatched.pendingCallback;
                        dispatched.pendingCallback = null;
                        dispatched.provider = value;
                    }
                    // A null callback means nothing had registered before the value arrived.
                    if (callback != null) {
                        callback.handle(value);
                    }
                } else {
                    Logger.illegalState("provide() can be called only once.");
                }
                return;
            case 3:
                deliverResult();
                return;
            case 4:
                final ThreadConfig config = (ThreadConfig) this.owner;
                final Runnable task = (Runnable) this.payload;
                // Priority and the optional StrictMode policy are applied to the current thread
                // before the task runs, and both remain set on that thread after the task returns.
                android.os.Process.setThreadPriority(config.priority);
                if (config.threadPolicy != null) {
                    StrictMode.setThreadPolicy(config.threadPolicy);
                }
                task.run();
                return;
            case 5:
                final Callable callable = (Callable) this.owner;
                final ResultFuture future = (ResultFuture) this.payload;
                try {
                    Object result = callable.call();
                    final FutureNode node = (FutureNode) future.target;
                    // A null result is swapped for a sentinel, because the compare-and-set below
                    // uses null to mean the node has no value yet.
                    if (result == null) result = FutureUtils.NULL_VALUE;
                    // Only the first successful compare-and-set completes the node; if a value is
                    // already present, this result is dropped.
                    if (FutureUtils.ATOMIC_HELPER.compareAndSetValue(node, null, result)) {
                        FutureUtils.complete(node);
                    }
                } catch (Exception e) {
                    // Any exception from call() fails the future instead of escaping run().
                    future.fail(e);
                }
                return;
            case 6:
                ((IntentHandler) this.owner).handleIntent((Intent) this.payload);
                return;
            case 7: {
                final RequestHolder  holder = (RequestHolder) this.owner;
                final ResultCallback resultCallback = (ResultCallback) this.payload;
                // The try covers both compute() and onResult, so an exception from either becomes
                // the failure of the callback's task.
                try {
                    resultCallback.onResult(holder.compute());
                } catch (Exception ex) {
                    resultCallback.task.setException(ex);
                }
                return;
            }
            case 8: {
                JobService service = (JobInfoSchedulerService) this.owner;
                JobParameters params = (JobParameters) this.payload;
                // Passing false tells the job scheduler that this job does not need rescheduling.
                service.jobFinished(params, false);
                return;
            }
            case 9: {
                String userId = (String) this.payload;
                MainActivity activity = (MainActivity) this.owner;

                // Save to primary preferences
                SharedPreferences preferences = activity.prefs;
                // A null prefs field is reported as an uninitialized property, and the throw null
                // after it ends this branch even if the helper returns.
                if (preferences == null) {
                    Checks.throwUninitializedProperty("preferences");
                    throw null;
                }
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("USER_ID", userId);
                editor.apply();

                // With a resultFuture present, the same id is also written to the target
                // activity's preferences and to a separately named private preferences file, so up
                // to three stores receive it.
                ResultFuture handler = activity.resultFuture;
                if (handler != null) {
                    MainActivity target = (MainActivity) handler.target;
                    SharedPreferences targetPreferences = target.prefs;
                    if (targetPreferences == null) {
                        Checks.throwUninitializedProperty("preferences");
                        throw null;
                    }
                    SharedPreferences.Editor targetEditor = targetPreferences.edit();
                    targetEditor.putString("USER_ID", userId);
                    targetEditor.apply();

                    SharedPreferences userPreferences = target.getSharedPreferences("woo_user_app_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor userEditor = userPreferences.edit();
                    userEditor.putString("USER_ID", userId);
                    userEditor.apply();

                    // Send the stored push token together with the new user id
                    String token = userPreferences.getString("FCM_TOKEN", null);
                    // With no token stored in that file, the id is saved but nothing is sent.
                    if (token != null) {
                        AnalyticsHelper.sendToken(target, token, userId, "user_id",
                                new TokenSyncCallback(target, userPreferences, token, userId, 1));
                    }
                }
                return;
            }
            case 10: {
                ToastHelper helper = (ToastHelper) this.owner;
                String message = (String) this.payload;
                // The toast uses the helper's context and the payload string as is, shown for the
                // long duration.
                Toast.makeText(helper.context, message, Toast.LENGTH_LONG).show();
                return;
            }
            case 11: {
                PermissionRequest request = (PermissionRequest) this.payload;
                MainActivity activity = (MainActivity) this.owner;

                // Check for video capture permission
                if (request != null) {
                    // Video capture takes precedence. If it is listed, the whole request waits on
                    // the camera permission alone, even when audio is also listed. Once camera is
                    // held, every listed resource, audio included, is granted.
                    String[] resources = request.getResources();
                    if (resources != null && ArrayUtils.contains(resources, PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        if (PermissionCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            PermissionCompat.requestPermissions(
                                    activity,
                                    new String[]{Manifest.permission.CAMERA},
                                    4001
                            );
                            // The request is parked on the activity unanswered while the camera
                            // prompt, sent with request code 4001, is showing.
                            activity.pendingPermissionRequest = request;
                        } else {
                            request.grant(request.getResources());
                        }
                        return;
                    }
                }

                // Check for audio capture permission
                if (request != null) {
                    String[] resources = request.getResources();
                    if (resources != null && ArrayUtils.contains(resources, PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                        if (PermissionCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                            PermissionCompat.requestPermissions(
                                    activity,
                                    new String[]{Manifest.permission.RECORD_AUDIO},
                                    4002
                            );
                            // As with camera, the request is parked unanswered while the
                            // microphone prompt, sent with request code 4002, is showing.
                            activity.pendingMediaRequest = request;
                        } else {
                            request.grant(request.getResources());
                        }
                        return;
                    }
                }

                // For any other resources, grant immediately
                if (request != null) {
                    request.grant(request.getResources());
                }
                return;
            }
        }
    }
}
