/*
 * Serializable holder for a page count, a URL string and a word count. Each has a plain getter and
 * setter with no checks, so unset ints read as 0 and an unset URL reads as null.
 */
package galronor.netsdk.localbean;

import java.io.Serializable;

public class SplitFile implements Serializable {
 private int NumberOfPage;

   	public int getNumberOfPage() {
   		return this.NumberOfPage;
   	}
    public void setNumberOfPage(int NumberOfPage){
   		this.NumberOfPage = NumberOfPage;
   	}

 private String Url;

   	public String getUrl() {
   		return this.Url;
   	}
    public void setUrl(String Url){
   		this.Url = Url;
   	}

 private int WordCount;

   	public int getWordCount() {
   		return this.WordCount;
   	}
    public void setWordCount(int WordCount){
   		this.WordCount = WordCount;
   	}

}
