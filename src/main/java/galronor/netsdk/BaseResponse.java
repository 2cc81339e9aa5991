package galronor.netsdk;

/**
 * Shared response envelope. Gson fills these public fields by their exact names, so the JSON keys
 * must match their case.
 */
public class BaseResponse<T> {


    public int Code;
    public String Description;
    public boolean Success;
    public T Data;


    /**
     * @return Code
     */
    public int getCode() {
        return Code;
    }

    /**
     * @return Data
     */
    public T getData() {
        return Data;
    }

    /**
     * @return Description
     */
    public String getDescription() {
        return Description;
    }

    /**
     * @return Success
     */
    public boolean isSuccess() {
        return Success;
    }

    /**
     * @param code to set to
     */
    public void setCode(int code) {
        Code = code;
    }

    /**
     * @param data to set to
     */
    public void setData(T data) {
        Data = data;
    }

    /**
     * @param description to set to
     */
    public void setDescription(String description) {
        Description = description;
    }

    /**
     * @param success to set to
     */
    public void setSuccess(boolean success) {
        Success = success;
    }
}
