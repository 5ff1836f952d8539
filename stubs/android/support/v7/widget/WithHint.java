// Stand-in for appcompat-v7 27's WithHint interface, which design 27's TextInputLayout needs and
// appcompat 26.1.0 (used for its NotificationCompat) lacks: a view that offers a hint.
package android.support.v7.widget;

public interface WithHint {
    CharSequence getHint();
}
