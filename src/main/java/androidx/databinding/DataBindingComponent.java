package androidx.databinding;

/**
 * What the Android build generates beside a data-binding app (no binding adapters of its own here);
 * databinding-runtime's DataBinderMapper names it.
 */
public interface DataBindingComponent {
}
