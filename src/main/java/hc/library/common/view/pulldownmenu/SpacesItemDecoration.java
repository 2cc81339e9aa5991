/*
 * Adds space pixels between the items of a list, choosing the side by controlParam. A value of 0
 * puts the space above every item but the first, 1 puts it to the right of every item but the
 * first, and any other value adds nothing.
 */
package hc.library.common.view.pulldownmenu;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space,int controlParam)
    {
        this.space=space;

        this.controlParam=controlParam;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With space 8 and mode 0, three items get top offsets of 0, 8 and 8.
        switch (controlParam)
        {
            case 0:
                if (parent.getChildLayoutPosition(view) != 0)
                    outRect.top = space;
                break;
            case 1:
                if (parent.getChildPosition(view) != 0)
                    outRect.right = space;
                break;
        }

    }


    private int controlParam;

}
