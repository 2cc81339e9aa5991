/*
 * Holds one node of a force-directed graph: its position (x, y), a per-step displacement (dispX,
 * dispY), a level, the list of nodes it links to, and the name it displays. The layout and view
 * read and write these fields directly or through the accessors. Two kinds of movement tracking
 * support stability checks: a five-slot ring buffer filled by addBakData, read by the isStable
 * methods, and a single snapshot taken by bake, read by calcDiffDistance. getNameArray splits the
 * name into at most two rows for a given width and keeps that result for later calls.
 */
package hc.library.common.view.component.fdglayout;

import android.graphics.Paint;

import java.util.ArrayList;

public class FDGNode {
	// 节点
	private String id;

	private String name;//点的显示名称

	private boolean isRoot;
	private boolean isDragged;
	private int chilidCount;//当前节点的子节点数
	private int level;//当前节点的层级
	private ArrayList<FDGNode> adjacentNodes;// 它联系到的节点

	protected double x;
	protected double y;

	protected double dispX;
	protected double dispY;

	/**
	 * 比较最新一次记录的位置和最早一次记录的位置，移动距离不超过 DIFF_THRESHOLD 时视为稳定。
	 */
	public boolean isStable_1(int count) {
		if (count <= 10) {
			return false;
		}
		// The newest slot is count % 5 and the oldest of the last five is (count - 4) % 5. For
		// count = 12 that compares slot 2, written at step 12, with slot 3, written at step 8, if
		// addBakData received the step number as i.
		double diffX = Math.abs(historyX[count % BAK_LENTH] - historyX[(count - BAK_LENTH + 1) % BAK_LENTH]);
		double diffY = Math.abs(historyY[count % BAK_LENTH] - historyY[(count - BAK_LENTH + 1) % BAK_LENTH]);
		if (Math.sqrt(diffX * diffX + diffY * diffY) > FDGNode.DIFF_THRESHOLD) {
			return false;
		} else {

			return true;
		}

	}

	/**
	 * 比较当前位置和最早一次记录的位置，移动距离不超过 DIFF_THRESHOLD 时视为稳定。
	 */
	public boolean isStable_2(int count) {
		if (count <= 10) {
			return false;
		}
		
		// Unlike isStable_1, this compares the live position rather than the newest buffered one
		// against the oldest entry.
		double diffX = Math.abs(x - historyX[(count - BAK_LENTH + 1) % BAK_LENTH]);
		double diffY = Math.abs(y - historyY[(count - BAK_LENTH + 1) % BAK_LENTH]);
		if (Math.sqrt(diffX * diffX + diffY * diffY) > FDGNode.DIFF_THRESHOLD) {
			return false;
		} else {

			return true;
		}

	}
	
	
	
	/**
	 * Filled on the first getNameArray call and returned unchanged afterwards, whatever paint or
	 * width later calls pass.
	 */
	private String[] nameArray;

	// 名称超出宽度时拆成两行，第二行仍过长则截断并加省略号
	public String[] getNameArray(Paint paint, float wid) {
		if (nameArray != null) {
			return nameArray;
		} else {
			String nameTemp = name;
			if (paint.measureText(nameTemp) < wid) {
				nameArray = new String[1];
				nameArray[0] = nameTemp;
				return nameArray;
			}
			nameArray = new String[2];
			int split = 0;
			// Finds the first prefix length whose width exceeds wid and keeps one character less.
			// If "abcd" is too wide but "abc" fits, split is 3, so row one is "abc" and the rest
			// goes to row two.
			for (int i = 0; i <= nameTemp.length(); i++) {
				float w = paint.measureText(nameTemp, 0, i);
				if (w > wid) {
					split = i - 1;
					break;
				}
			}
			nameArray[0] = nameTemp.substring(0, split);
			String name2 = nameTemp.substring(split);
			// The second row gets the same scan; when it is too wide it is cut before the first
			// overflowing character and "..." is appended.
			for (int i = 0; i <= name2.length(); i++) {
				float w = paint.measureText(name2, 0, i);
			if(w>wid) {
				name2 = name2.substring(0, i - 1) + "...";
				break;
			}
			}
			nameArray[1] = name2;
			return nameArray;
		}
	}

	
	private double[] historyX;
	private double[] historyY;
	private final int BAK_LENTH=5;
	public static final double DIFF_THRESHOLD=3.0;

	
	public void addBakData(double x2, double y2, int i) {
		// Index i is reduced mod 5, so each call overwrites the entry from five steps earlier.
		historyX[i%BAK_LENTH]=x2;
		historyY[i%BAK_LENTH]=y2;
		
	}
	
	public double calcDiffDistance() {
		// Manhattan distance from the snapshot taken by bake(). For example, (10,10) against a
		// snapshot of (7,14) gives 3 + 4 = 7.
		return Math.abs(x-bakX)+Math.abs(y-bakY);
		
	}

	public FDGNode() {
		super();
		adjacentNodes = new ArrayList<FDGNode>();
		name = "default";
		id = "";
		historyX = new double[BAK_LENTH];
		historyY = new double[BAK_LENTH];
	}

	/**
	 * Counts descendants recursively, treating only neighbours with a higher level as children, so
	 * links back to the parent are ignored. For a root at level 0 with two level-1 children, one
	 * of which has one level-2 child, the root gets (1+1) + (0+1) = 3.
	 */
	public int initChildCount() {
		int count = 0;
		for (FDGNode node : adjacentNodes) {
			if (node.getLevel() > this.level) {
				count += node.initChildCount() + 1;
			}
		}
		this.chilidCount = count;
		return this.chilidCount;
	}

	public boolean isDragged() {
		return isDragged;
	}

	public void setDragged(boolean isDragged) {
		this.isDragged = isDragged;
	}

	public ArrayList<FDGNode> getAdjacentNodes() {
		return adjacentNodes;
	}

	public int getLevel() {
		return level;
	}

	public int getChilidCount() {
		return chilidCount;
	}

	public void setChilidCount(int chilidCount) {
		this.chilidCount = chilidCount;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setAdjacentNodes(ArrayList<FDGNode> adjacentNodes) {
		this.adjacentNodes = adjacentNodes;
	}

	public boolean isRoot() {
		return isRoot;
	}

	public void setRoot(boolean isRoot) {
		this.isRoot = isRoot;
	}


	protected double bakX;
	protected double bakY;

	public void bake() {
		this.bakX = x;
		this.bakY = y;
	}

	/**
	 * Two nodes are equal when their ids are equal; the argument is cast to FDGNode directly.
	 */
	@Override
	public boolean equals(Object o) {
		FDGNode another = (FDGNode) o;
		return this.getId().equals(another.getId());
	}

	// node coordinate-----------------
	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public double getBakX() {
		return bakX;
	}

	public void setBakX(double bakX) {
		this.bakX = bakX;
	}

	public double getBakY() {
		return bakY;
	}

	public void setBakY(double bakY) {
		this.bakY = bakY;
	}

	// node layout force-----------------
	public double getDispX() {
		return dispX;
	}

	public void setDispX(double dispX) {
		this.dispX = dispX;
	}

	public double getDispY() {
		return dispY;
	}

	public void setDispY(double dispY) {
		this.dispY = dispY;
	}

	// node name-----------------
	public String getName() {
		return name;
	}

	public void setName(String name) {
		// A null name is stored as an empty string, so getNameArray always has a string to
		// measure.
		if (name == null) {
			this.name = "";
		} else {
			this.name = name;
		}
	}

	// node ID-----------------
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
