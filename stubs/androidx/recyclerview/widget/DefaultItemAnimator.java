// Stand-in for the list view library's item animator: rows change without animation.
package androidx.recyclerview.widget;

/**
 * Animates nothing, unlike the library's animator.
 */
public class DefaultItemAnimator {
}
