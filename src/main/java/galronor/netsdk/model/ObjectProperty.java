/*
 * Plain serializable bean of descriptive properties and counters for one object, with a getter and
 * a setter per field and no other logic. Setters store values unchecked, and getters return them
 * as stored.
 */
package galronor.netsdk.model;

import java.io.Serializable;

public class ObjectProperty implements Serializable {
    private String AllMediaType;
    private String AppObjective;
    private String AqrIsOnShelf;
    /**
     * Held as a byte, so only -128 to 127 fit. An int caller must cast, and the cast wraps: (byte)
     * 200 becomes -56.
     */
    private byte AuditState;
    private String Award;
    private String Binding;
    private String BookSize;
    private String ClcCode;
    /**
     * CommentCount and CommentScore are strings, while ReadCount, ViewCount and the two recommend
     * counts are ints, so these two must be parsed before any arithmetic.
     */
    private String CommentCount;
    private String CommentScore;
    private String Duration;
    private String Edition;
    private String Entity;
    private String FileSize;
    private String Isbn;
    private String Keywords;
    private String Language;
    private String MediumPicDataId;
    /**
     * The name is used as spelled; its getter and setter carry the same spelling.
     */
    private String OthertAuthor;
    private String PagesNumber;
    private String PrintSheet;
    /**
     * Int counters read 0 until set, because Java zero-initialises int fields.
     */
    private int ReadCount;
    private String SaleStrategyId;
    private String StaticDomain;
    /**
     * Separate from StudentRecommendCount: this one is a String, that one an int, and the class
     * does not keep them in step.
     */
    private String StuRecommendNum;
    private int StudentRecommendCount;
    private int TeacherRecommendCount;
    private int ViewCount;
    /**
     * WordCount, PagesNumber and FileSize are strings, so no numeric format is enforced.
     */
    private String WordCount;

    public String getAllMediaType() {
        return AllMediaType;
    }

    public String getAppObjective() {
        return AppObjective;
    }

    public String getAqrIsOnShelf() {
        return AqrIsOnShelf;
    }

    /**
     * Returns the stored byte as is; a value that wrapped when cast, such as 200 stored as -56,
     * comes back negative.
     */
    public byte getAuditState() {
        return AuditState;
    }

    public String getAward() {
        return Award;
    }

    public String getBinding() {
        return Binding;
    }

    public String getBookSize() {
        return BookSize;
    }

    public String getClcCode() {
        return ClcCode;
    }

    public String getCommentCount() {
        return CommentCount;
    }

    public String getCommentScore() {
        return CommentScore;
    }

    public String getDuration() {
        return Duration;
    }

    public String getEdition() {
        return Edition;
    }

    public String getEntity() {
        return Entity;
    }

    public String getFileSize() {
        return FileSize;
    }

    public String getIsbn() {
        return Isbn;
    }

    public String getKeywords() {
        return Keywords;
    }

    public String getLanguage() {
        return Language;
    }

    public String getMediumPicDataId() {
        return MediumPicDataId;
    }

    public String getOthertAuthor() {
        return OthertAuthor;
    }

    public String getPagesNumber() {
        return PagesNumber;
    }

    public String getPrintSheet() {
        return PrintSheet;
    }

    public int getReadCount() {
        return ReadCount;
    }

    public String getSaleStrategyId() {
        return SaleStrategyId;
    }

    public String getStaticDomain() {
        return StaticDomain;
    }

    public String getStuRecommendNum() {
        return StuRecommendNum;
    }

    public int getStudentRecommendCount() {
        return StudentRecommendCount;
    }

    public int getTeacherRecommendCount() {
        return TeacherRecommendCount;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public String getWordCount() {
        return WordCount;
    }

    public void setAllMediaType(String allMediaType) {
        AllMediaType = allMediaType;
    }

    public void setAppObjective(String appObjective) {
        AppObjective = appObjective;
    }

    public void setAqrIsOnShelf(String aqrIsOnShelf) {
        AqrIsOnShelf = aqrIsOnShelf;
    }

    /**
     * Takes a byte, so any narrowing from a larger type happens at the call site.
     */
    public void setAuditState(byte auditState) {
        AuditState = auditState;
    }

    public void setAward(String award) {
        Award = award;
    }

    public void setBinding(String binding) {
        Binding = binding;
    }

    public void setBookSize(String bookSize) {
        BookSize = bookSize;
    }

    public void setClcCode(String clcCode) {
        ClcCode = clcCode;
    }

    public void setCommentCount(String commentCount) {
        CommentCount = commentCount;
    }

    public void setCommentScore(String commentScore) {
        CommentScore = commentScore;
    }

    public void setDuration(String duration) {
        Duration = duration;
    }

    public void setEdition(String edition) {
        Edition = edition;
    }

    public void setEntity(String entity) {
        Entity = entity;
    }

    public void setFileSize(String fileSize) {
        FileSize = fileSize;
    }

    public void setIsbn(String isbn) {
        Isbn = isbn;
    }

    public void setKeywords(String keywords) {
        Keywords = keywords;
    }

    public void setLanguage(String language) {
        Language = language;
    }

    public void setMediumPicDataId(String mediumPicDataId) {
        MediumPicDataId = mediumPicDataId;
    }

    public void setOthertAuthor(String othertAuthor) {
        OthertAuthor = othertAuthor;
    }

    public void setPagesNumber(String pagesNumber) {
        PagesNumber = pagesNumber;
    }

    public void setPrintSheet(String printSheet) {
        PrintSheet = printSheet;
    }

    public void setReadCount(int readCount) {
        ReadCount = readCount;
    }

    public void setSaleStrategyId(String saleStrategyId) {
        SaleStrategyId = saleStrategyId;
    }

    public void setStaticDomain(String staticDomain) {
        StaticDomain = staticDomain;
    }

    public void setStuRecommendNum(String stuRecommendNum) {
        StuRecommendNum = stuRecommendNum;
    }

    /**
     * Changing this count leaves StuRecommendNum untouched.
     */
    public void setStudentRecommendCount(int studentRecommendCount) {
        StudentRecommendCount = studentRecommendCount;
    }

    public void setTeacherRecommendCount(int teacherRecommendCount) {
        TeacherRecommendCount = teacherRecommendCount;
    }

    /**
     * ViewCount and ReadCount are separate ints; neither setter touches the other.
     */
    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public void setWordCount(String wordCount) {
        WordCount = wordCount;
    }
}
