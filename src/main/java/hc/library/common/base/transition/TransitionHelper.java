/*
 * Builds the array of view and transition-name pairs that ActivityOptionsCompat needs for a scene
 * transition. It looks up the status bar background, only when asked, and the navigation bar
 * background in the window's decor view. It keeps whichever of them exist, then appends any extra
 * pairs the caller passes.
 */
package hc.library.common.base.transition;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TransitionHelper {
    @SuppressWarnings("unchecked")
    public static Pair<View, String>[] createSafeTransitionParticipants(
            @NonNull Activity activity, boolean includeStatusBar, @Nullable Pair... otherParticipants) {
        View decor = activity.getWindow().getDecorView();
        View statusBar = null;
        // When includeStatusBar is false, statusBar stays null and the helper below drops it.
        if (includeStatusBar) {
            statusBar = decor.findViewById(android.R.id.statusBarBackground);
        }
        View navBar = decor.findViewById(android.R.id.navigationBarBackground);
        // Create pair of transition participants.
        List participants = new ArrayList<>(3);
        addNonNullViewToTransitionParticipants(statusBar, participants);
        addNonNullViewToTransitionParticipants(navBar, participants);
        // skip the extra participants when the only one given is null
        if (otherParticipants != null && !(otherParticipants.length == 1
                && (otherParticipants[0] == null))) {
            participants.addAll(Arrays.asList(otherParticipants));
        }
        // The size follows what was found. For example, both bars plus two extras give four pairs,
        // and no bars with no extras give an empty array.
        return (Pair[]) participants.toArray(new Pair[participants.size()]);
    }

    /**
     * Each view found is paired with its current transition name; views missing from the decor are
     * silently left out.
     */
    private static void addNonNullViewToTransitionParticipants(View view, List<Pair> participants) {
        if (view == null) {
            return;
        }
        participants.add(new Pair<>(view, view.getTransitionName()));
    }
}
