/*
 * Receives the filter screen's outcome: proceedClicked is true for a selection and false when the
 * screen is dismissed by back or the empty view.
 */
package com.galronor.kezhiphone.ui.user.list.library;

import java.util.HashMap;
import java.util.List;

public interface FilterListener {
	void onSelectionChanged(boolean proceedClicked, long startDate, boolean interactionType, long hierarchyId, String categoryId, List<CategoryTreeAdapter.TreeNode> categories, HashMap<String, Object> selectedKeys );
}
