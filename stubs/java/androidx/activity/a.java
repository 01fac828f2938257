// Stands in for androidx.activity's shrunk class `a` (AndroidX Activity library): no members are called.
package androidx.activity;

public abstract class a {
}
