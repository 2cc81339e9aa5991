/*
 * Describes one aggregation request as a name, an int size and a TopHits sub-query;
 * AudioQueryParams and QueryParameters each hold lists of these, and unset fields stay null or
 * zero.
 */
package galronor.netsdk.localbean;

public class AggregationQuerys {

    private String AggregationName;
    private int Size;

    private TopHits TopHits;

    public String getAggregationName() {
        return AggregationName;
    }

    public int getSize() {
        return Size;
    }

    public galronor.netsdk.localbean.TopHits getTopHits() {
        return TopHits;
    }

    public void setAggregationName(String AggregationName) {
        this.AggregationName = AggregationName;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public void setTopHits(galronor.netsdk.localbean.TopHits TopHits) {
        this.TopHits = TopHits;
    }
}
