/*
 * Lays out a graph by force direction, using the FDGNode and FDGEdge lists supplied through
 * updateDataSrc. In each layout2 step, every ordered node pair repels with k²/d, and each edge
 * pulls its two ends together with d²/k scaled by a level-based factor. Every node that is not
 * being dragged then moves along its net displacement, capped by a step limit. The first time all
 * nodes report stable, distances switch from centre-to-centre to surface distances, and six extra
 * steps run. The two heuristic checks compare movement since the last baked positions, one by step
 * count and one by wall-clock interval, while the bounding-box getters report the graph's centre
 * and size.
 */
package hc.library.common.view.component.fdglayout;

import java.util.ArrayList;
import java.util.Random;

public class FDGAlgorithm {

  /**
   * Runs three steps. When layout2 calls this, it has already set hasBeenStableBefore, so the
   * nested steps cannot trigger another round.
   */
  public void layout() {
    for (int i = 0; i < 3; ++i) {
        layout2();
    }
  }

  /**
   * Both heuristics call this straight after measuring movement, so each measurement is taken
   * against the previous snapshot.
   */
  private void bakPosition() {
    for (FDGNode node : nodeList) {
      node.bake();
    } 
  }

  /**
   * Mean of calcDiffDistance over all nodes; an empty list returns 0 rather than dividing by zero.
   */
  public double getAvgMove() {
    if (nodeList.size() == 0) {
      return 0;
    } else {
      return calcTotalDiffDistance() / nodeList.size();  
    }
  }

  public int getCount() {
    return count;
  }

  public ArrayList<FDGNode> getNodeList() {
    return nodeList;
  }

  public ArrayList<FDGEdge> getEdgeList() {
    return edgeList;
  }

  public double getGraphCenterX() {
    if (nodeList.size() == 0) {
      return 0;
    }
    
    double minX = 10000000;
    double maxX = -1000000;
    for (FDGNode node : nodeList) {
      if (node.x < minX) {
        minX = node.x;
      }
      if (node.x > maxX) {
        maxX = node.x;
      }
    }
    // Midpoint of the bounding box; x values spanning -30 to 50 give a centre of 10.
    return (maxX + minX) / 2;
  }

  public double getGraphCenterY() {
    if (nodeList.size() == 0) {
      return 0;
    }
    
    double minY = 10000000;
    double maxY = -1000000;
    for (FDGNode node : nodeList) {
      if (node.y < minY) {
        minY = node.y;
      }
      if (node.y > maxY) {
        maxY = node.y;
      }
    }
    return (maxY + minY) / 2;
  }

  public double getGraphHeight() {
    if (nodeList.size() == 0) {
      return 0;
    }
    double minY = 10000000;
    double maxY = -1000000;
    for (FDGNode node : nodeList) {
      if (node.y < minY) {
        minY = node.y;
      }
      if (node.y > maxY) {
        maxY = node.y;
      }
    }
    // Vertical extent of the node positions; y values from -20 to 60 give 80.
    return maxY - minY;
  }

  public double getGraphWidth() {
    if (nodeList.size() == 0) {
      return 0;
    }
    double minX = 10000000;
    double maxX = -1000000;
    for (FDGNode node : nodeList) {
      if (node.x < minX) {
        minX = node.x;
      }
      if (node.x > maxX) {
        maxX = node.x;
      }
    }
    return maxX - minX;
  }

  public double getMaxMove() {
    return maxMove;
  }

  /**
   * Uses the node with the greater level, with ties going to n2. For example, n2 at level 2 with 3
   * children gives a factor of 5.
   */
  private int calcAttractFactor(FDGNode n1, FDGNode n2) {
    if (n1.getLevel() > n2.getLevel()) {
      return n1.getLevel() + n1.getChilidCount();
    } else {
      return n2.getLevel() + n2.getChilidCount();
    }
  }

  private double calcAttraction(double distance) {
    // Attraction grows with the square of distance; with k = 30 and d = 60 it is 120, before the
    // edge factor is applied.
    double r = distance * distance / kFactor;
    return r;
  }

  private double calcDistance(double xDiff, double yDiff) {
    // After the first stable state, nodes are treated as discs. With centres 25 apart and a
    // diameter of 20 the distance is 5, and any overlap clamps to 0.000001 so the callers'
    // division stays finite.
    if (hasBeenStableBefore) {
      double rt = Math.sqrt(xDiff * xDiff + yDiff * yDiff) - diameter;
      if (rt < 0) {
        rt = 0.000001;
      }

      return rt;
    }
    return calcVector(xDiff, yDiff);
  }

  private double calcMaxDistance() {
    double maxMove = 0;
    for (FDGNode node : nodeList) {
      double xDiff = node.calcDiffDistance();
      if (xDiff > maxMove) {
        maxMove = xDiff;
      }
    }
    return maxMove;
  }

  private double calcRepulsive(double distance) {
    // Repulsion falls with distance; with k = 30 and d = 60 it is 15. It equals the unscaled
    // attraction at d = k.
    double rt = kFactor * kFactor / distance;
    return rt;
  }

  private double calcTotalDiffDistance() {
    double maxMove = 0;
    for (FDGNode node : nodeList) {
      maxMove += node.calcDiffDistance();
    }
    return maxMove;
  }

  private double calcVector(double x, double y) {
    return Math.sqrt(x * x  + y * y);
  }

  /**
   * Before the first stable state, nodes may move up to 5 units per step during a warm-up that
   * lengthens with graph size, then maxMove. For example, with 12 nodes, steps 1 to 199 allow 5.
   * Once the graph has been stable, maxMove always applies, and it is 1 unless reassigned.
   */
  private double getMaxMoveLimit() {
    if (hasBeenStableBefore) {
      return maxMove;
    } else {
      int size = nodeList.size();
      if (size < 5) {
        if (count < 30) {
          return 5;
        } else {
          return maxMove;
        }
      } else if (size < 10) {
        if (count < 50) {
          return 5;
        } else {
          return maxMove;
        }
      } else if (size < 20) {
        if (count < 200) {
          return 5;
        } else {
          return maxMove;
        }
      } else if (size < 50) {
        if (count < 300) {
          return 5;
        } else {
          return maxMove;
        }
      } else if (size < 100) {
        if (count < 500) {
          return 5;
        } else {
          return maxMove;
        }
      } else {
        if (count < 700) {
          return 5;
        } else {
          return maxMove;
        }
      }
    }
  }

  /**
   * The constructor calls this. updateKFactor can read nodeList here because the field initialiser
   * has already created an empty list.
   */
  public void init() {
    count = 0;
    hasBeenStableBefore = false;

    updateKFactor();
  }

  /**
   * The first node is taken as the root and gets a child count of 0; every other node sets its own
   * count.
   */
  private void initChildCount(ArrayList<FDGNode> list, ArrayList<FDGEdge> arrayList) {
    if (list.size() == 0) {
      return;
    }
    
    FDGNode root = list.get(0);
    for (int i = 1; i < list.size(); ++i) {
      list.get(i).initChildCount();
    } 
    
    root.setChilidCount(0);
  }

   /**
    * The first node is pinned at the origin. The others get random integer coordinates in [-50,
    * 49] for a MIN_SIZE of 100, and each is baked so later movement is measured from here.
    */
   private void initDisplace() {
    Random random = new Random();
    for (int i = 0; i < nodeList.size(); ++i) {
      FDGNode node = nodeList.get(i);
      if (i == 0) {
        node.x = 0;
        node.y = 0;
      } else {
        node.x = random.nextInt(MIN_SIZE) - MIN_SIZE / 2;
        node.y = random.nextInt(MIN_SIZE) - MIN_SIZE / 2;
      }
      node.bake();
    }
  }

  /**
   * Checks convergence only from step 5 onward and only on every third step. It returns true when
   * no node has moved more than 3 since the last bake, and it re-bakes after measuring either way.
   * A null or empty node list counts as converged.
   */
  public boolean isHeuristicOk() {
    if (nodeList == null || nodeList.size() == 0) {
      return true;
    }
    
    if (count < 5) {
      return false;
    }

    if (count % 3 != 0) {
      return false;
    }

    double maxDistance = calcMaxDistance();
    bakPosition();

    if (maxDistance > DIFF_THRESHOLD) {
      return false;
    }

    System.out.println("h count = " + count);
    return true;
  }

  private static double CALC_INTERVAL = 200;
  private static double DIFF_THRESHOLD = 3;
  /**
   * 0 means no baseline yet; updateDataSrc resets it.
   */
  long lastTime;

  /**
   * Time-based variant. The first call only bakes positions and starts the clock. Later calls
   * measure at most once per 200 ms and return true when the largest movement since the previous
   * bake is 3 or less.
   */
  public boolean isHeuristicOk2() {
    if (nodeList == null || nodeList.size() == 0) {
      return true;
    }
    
    if (lastTime == 0) {
      lastTime = System.currentTimeMillis();

      bakPosition();
      return false;
    }

    if (System.currentTimeMillis() - lastTime < CALC_INTERVAL) {
      return false;
    }

    double maxDistance = calcMaxDistance();
    lastTime = System.currentTimeMillis();

    bakPosition();

    if (maxDistance > DIFF_THRESHOLD) {
      return false;
    }

    return true;
  }

  public boolean isStable() {
    for (FDGNode node : nodeList) {
      if (!node.isStable_2(count)) {
        return false;
      }
    }
    return true;
  }

  public void layout2() {
    // The counter advances even when there are no nodes, which moves getMaxMoveLimit through its
    // warm-up.
    count ++;
    
    if (nodeList == null || nodeList.size() == 0) {
      return;
    }
    
    // Displacements accumulate within one step only.
    for (FDGNode node : nodeList)  {
      node.dispX = 0;
      node.dispY = 0;
    }

    int size = nodeList.size();
    // Visits every ordered pair, so each node receives a push from every other node; this is
    // n(n-1) force evaluations per step.
    for (int i = 0; i < size; i++) {
      FDGNode node1 = nodeList.get(i);

      for (int j = 0; j < size; j++) {
        if (i == j) {
          continue;
        }
        FDGNode node2 = nodeList.get(j);

        double xDiff = node1.x - node2.x;
        double yDiff = node1.y - node2.y;
        double distance = calcDistance(xDiff, yDiff);

        if (distance > 0) {
          double repulsive = calcRepulsive(distance);
          // Along the unit vector from node2 towards node1, so node1 is pushed away from node2.
          node1.dispX += (xDiff / distance) * repulsive ;
          node1.dispY += (yDiff / distance) * repulsive;
        }
      }
    }

    // Each edge applies equal and opposite pulls to its two ends.
    for (FDGEdge edge : edgeList) {
      FDGNode node1 = edge.n1;
      FDGNode node2 = edge.n2;

      double xDiff = node1.x - node2.x;
      double yDiff = node1.y - node2.y;
      double distance = calcDistance(xDiff, yDiff);

      if (distance > 0) {
        int factor = calcAttractFactor(node1, node2);
        double attraction = calcAttraction(distance) * factor;
        node1.dispX -=  (xDiff / distance) * attraction;
        node1.dispY -= (yDiff / distance) * attraction;

        node2.dispX += (xDiff / distance) * attraction;
        node2.dispY += (yDiff / distance) * attraction;
      }
    }

    double limit = getMaxMoveLimit();
    for (FDGNode node : nodeList) {
      // Dragged nodes stay where the user holds them but still exert forces on the others.
      if (node.isDragged()) {
        continue;
      }
      double vector = calcVector(node.dispX, node.dispY) ;
      if (vector > 0) {
        // The direction is kept and the length is capped; a displacement of (30, 40) has length
        // 50, and with a limit of 5 the node moves (3, 4).
        double moveDistance = Math.min(vector, limit);
        node.x += (node.dispX /vector ) * moveDistance;
        node.y += (node.dispY / vector) * moveDistance;
        node.addBakData(node.x, node.y, count);
      }
    }

    // On the first stable state only, switches to surface distances and immediately runs 6 more
    // steps.
    if (isStable()) {
      boolean hasStable = hasBeenStableBefore;
      hasBeenStableBefore = true;
      if (!hasStable) {
        layout();
        layout();
      }
    }
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setDiameter(float diameter) {
    this.diameter = diameter;
    updateKFactor();
  }

  public FDGAlgorithm() {
    init();
  }

  /**
   * The lists are stored as given, not copied. This resets child counts, positions, the step
   * counter, the timer and the stability mode, so it must come before layout on a new graph.
   */
  public void updateDataSrc(ArrayList<FDGNode> nodeList, ArrayList<FDGEdge> arrayList) {
    this.nodeList = nodeList;
    this.edgeList = arrayList;
    initChildCount(nodeList, arrayList);
    initDisplace();

    updateKFactor();

    lastTime = 0;
    count = 0;

    hasBeenStableBefore = false;
  }

  /**
   * k is 1.5 × diameter for any node count. It stays 0 until setDiameter supplies a nonzero
   * diameter, and calcAttraction divides by it.
   */
  public void updateKFactor() {
    if (nodeList.size() < 20) {
      kFactor = 1.5 * diameter;
    } else {
      kFactor = 1.5 * diameter;
    }
  }

  public void updateViewSize(int viewWidth, int viewHeight) {
    // Each side is raised to at least MIN_SIZE; 60 becomes 100.
    this.viewWidth = viewWidth < MIN_SIZE ? MIN_SIZE : viewWidth;
    this.viewHeight = viewHeight < MIN_SIZE ? MIN_SIZE : viewHeight;
    updateKFactor();
  }

  /**
   * Used both for k and for the surface-distance subtraction.
   */
  private float diameter;

  private ArrayList<FDGNode> nodeList = new ArrayList<FDGNode>();
  private ArrayList<FDGEdge> edgeList = new ArrayList<FDGEdge>();
    private static int MIN_SIZE = 100;
    private int viewWidth = MIN_SIZE;
  private int viewHeight = MIN_SIZE;

  private double deltaGraphCenterX = 0;
  private double deltaGraphCenter = 0;
  /**
   * The per-step movement cap once the warm-up ends or the graph has been stable.
   */
  private double maxMove = 1;
  int count = 0;
  /**
   * The constructor's init call replaces this value through updateKFactor.
   */
  private double kFactor = 200;
  private double distanceFactor = 100;
  private boolean hasBeenStableBefore = false;

}
