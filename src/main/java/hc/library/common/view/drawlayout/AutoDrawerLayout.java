/*
 * A DrawerLayout that filters touches by which registered overlay views are showing, so only
 * certain screen areas react. Callers register views through the bind methods and setJumpLayout,
 * and each may stay null. On every touch, dispatchTouchEvent checks these views in a fixed
 * priority order. The first match either swallows the event, passes it to normal DrawerLayout
 * handling, or drops it. If no view matches, the touch is dropped.
 */
package hc.library.common.view.drawlayout;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import hc.library.R;
import hc.library.common.utils.ScreenUtil;
import hc.library.common.utils.ScreenUtils;

/**
 * 根据引导页、菜单等视图的显示状态决定是否分发触摸事件的DrawerLayout
 *
 */

public class AutoDrawerLayout extends DrawerLayout  {

    /**
     * 误差值
     */
    private static final int OFFEST = 10;
    /**
     * Scratch buffer that getLocationInWindow fills with a view's left and top; each bounds check
     * reuses it.
     */
    private int[] location = new int[2];
    private View addNote;

    private View ideaView;
    private View guideAll;
    private View guideIdea;

    private View jumpLayout;
    private Context context;

    public AutoDrawerLayout(Context context) {
        super(context);
        this.context = context;
        // Locking the drawers closed stops edge swipes from opening them; they can only be opened
        // from code.
        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);
    }

    public AutoDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);
    }

    private View menu;


    public void bindMenu(View menu) {
        this.menu = menu;
    }

    public void bindAddNoteMenu(View addNote) {
        this.addNote = addNote;
    }
    public void bindIdeaMenu(View voiceSetIdeaView) {
        this.ideaView = voiceSetIdeaView;
    }

    public void bindAllGuide(View guideAll) {
        this.guideAll = guideAll;
    }
    private View guideLand;
    public void bindLandGuide(View guideLand) {
        this.guideLand = guideLand;
    }
    public void bindIdeaGuide(View guideIdea) {
        this.guideIdea = guideIdea;
    }

    private View voiceSetLayout;
    public void bindVoiceSetLayout(View voiceSetLayout) {
    	this.voiceSetLayout = voiceSetLayout;
    }

    private View crop;
    public void bindCrop(View crop) {
    	this.crop = crop;
    }
    private View next;
    public void bindNext(View next) {
    	this.next = next;
    }
    private View previous;
    public void bindPrevious(View previous) {
    	this.previous = previous;
    }
    private View seekBarReadProgress;
	public void bindseekBar(View seekBar) {
		this.seekBarReadProgress = seekBar;
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Any visible guide returns true, so it consumes the whole gesture and nothing underneath
		// gets the touch.
		if (guideLand != null && guideLand.isShown()) {
			return true;
		}

		if (guideAll != null && guideAll.isShown()) {
			return true;
		}

		if (guideIdea != null && guideIdea.isShown()) {
			return true;
		}

		// An open left drawer, or a visible voice settings layout, gets normal dispatch before any
		// area check runs.
		boolean opened = isDrawerOpen(Gravity.LEFT);
		if (opened) {
			return super.dispatchTouchEvent(ev);
		}

		if (voiceSetLayout != null && voiceSetLayout.isShown()) {
			return super.dispatchTouchEvent(ev);
		}



		// Raw coordinates are compared with getLocationInWindow values, which match when the
		// window fills the screen.
		float x = ev.getRawX();

		float y = ev.getRawY();

		if (jumpLayout != null && jumpLayout.isShown()) {
			jumpLayout.getLocationInWindow(location);
			float x1 = location[0];// x轴的起始位置
			float y1 = location[1];// y轴的起始位置
			float x2 = x1 + jumpLayout.getWidth();// 计算该view的右下角x坐标
			float y2 = y1 + jumpLayout.getHeight();// 计算该view的右下角y坐标
			// Only the vertical band of the jump layout is tested, so a touch at any x inside its
			// rows is passed on.
			if ((y >= y1) && (y <= y2)) {
				// 如果纵坐标在该范围内执行父类dispatchTouchEvent
				return super.dispatchTouchEvent(ev);
			}
		}

		/**
		 * 菜单显示时，点击菜单区域或顶部、底部栏区域时才分发事件
		 */
		if (menu != null && menu.isShown()) {
			menu.getLocationInWindow(location);
			float x1 = location[0];// x轴的起始位置
			float y1 = location[1];// y轴的起始位置
			float x2 = x1 + menu.getWidth();// 计算该view的右下角x坐标
			float y2 = y1 + menu.getHeight();// 计算该view的右下角y坐标
			if ((x >= x1) && (x <= x2) && (y >= y1) && (y <= y2)) {
				// 如果横纵坐标均在该条件内执行父类dispatchTouchEvent
				return super.dispatchTouchEvent(ev);
			}
			
			// Bar height plus status bar height, in pixels. For example, 48 + 24 = 72 on a
			// 1920-pixel screen means touches with y ≤ 82 or y ≥ 1838 still pass, with the
			// 10-pixel margin included.
			float dimension = getResources().getDimension(R.dimen.action_bar_height) + ScreenUtil.getStatusBarHeight(context);
			if (y >= (ScreenUtils.getScreenHeight(getContext()) - dimension - OFFEST) || (y <= (dimension + OFFEST))) {
				return super.dispatchTouchEvent(ev);
			}
		}
		if (addNote != null && addNote.isShown()) {
			addNote.getLocationInWindow(location);
			float x1 = location[0];// x轴的起始位置
			float y1 = location[1];// y轴的起始位置
			float x2 = x1 + addNote.getWidth();// 计算该view的右下角x坐标
			float y2 = y1 + addNote.getHeight();// 计算该view的右下角y坐标
			if ((x >= x1) && (x <= x2) && (y >= y1) && (y <= y2)) {
				return super.dispatchTouchEvent(ev);
			}
			// Returning false drops touches outside the add note view, so views behind it never
			// receive them.
			return false;
		}

		if (ideaView != null && ideaView.isShown()) {
			ideaView.getLocationInWindow(location);
			float x1 = location[0];// x轴的起始位置
			float y1 = location[1];// y轴的起始位置
			float x2 = x1 + ideaView.getWidth();// 计算该view的右下角x坐标
			float y2 = y1 + ideaView.getHeight();// 计算该view的右下角y坐标
			if ((x >= x1) && (x <= x2) && (y >= y1) && (y <= y2)) {
				return super.dispatchTouchEvent(ev);
			}
			return false;
		}

		if (opened) {
			return super.dispatchTouchEvent(ev);
		}

		// When no rule matches, the touch is dropped, so with no views bound the layout ignores
		// all touches unless the drawer is open.
		return false;
	}

	/**
	 * When bound, the jump layout is checked before the menu, add note and idea views.
	 */
	public void setJumpLayout(View jumpLayout) {
		this.jumpLayout = jumpLayout;
	}
}
