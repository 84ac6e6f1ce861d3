// Stand-in for androidx.viewbinding (not served by the registries here): the type of a view binding.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
