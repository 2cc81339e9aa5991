/*
 * An edge between two layout nodes, with forward and reverse labels, a direction flag and a type;
 * two edges are equal when they share n1 and n2 in the same order.
 */
package hc.library.common.view.component.fdglayout;

public class FDGEdge {
  FDGNode n1; 
  FDGNode n2;
  String name;
  String revertName;
  
  boolean bidirection;
  int type;
  
  @Override
  public boolean equals(Object obj) {
    // A null argument throws NullPointerException, and a non-FDGEdge argument throws
    // ClassCastException. Order matters: an edge from a to b is not equal to one from b to a.
    FDGEdge dst = (FDGEdge) obj;
    return dst.getN1().equals(this.getN1()) && dst.getN2().equals(this.getN2());
  }

  public FDGNode getN1() {
    return n1;
  }

  public FDGNode getN2() {
    return n2;
  }

  public String getName() {
    return name;
  }

  public String getRevertName() {
    return revertName;
  }

  public int getType() {
    return type;
  }

  public boolean isBidirection() {
    return bidirection;
  }

  public void setBidirection(boolean bidirection) {
    this.bidirection = bidirection;
  }

  public void setN1(FDGNode n1) {
    this.n1 = n1;
  }

  public void setN2(FDGNode n2) {
    this.n2 = n2;
  }

  public void setName(String name) {
    // A null name is stored as an empty string; the constructor leaves name null until this setter
    // is called.
    if (name == null) {
      this.name = "";
    } else {
      this.name = name;  
    }
    
  }

  public void setRevertName(String revertName) {
    if (revertName == null) {
      this.revertName = "";
    } else {
      this.revertName = revertName;  
    }
    
  }

  public void setType(int type) {
    this.type = type;
  }

  public FDGEdge(FDGNode source, FDGNode target) {
    this.n1 = source;
    this.n2 = target;
  }
}
