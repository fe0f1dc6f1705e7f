/*
 * Holds the URL, timeout and score for two connection tests, a video download and a page load,
 * read from JSON by Gson; Lombok adds accessors, and its setters return this for chaining.
 */
package app.settings;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ConnectionTestSettings implements Serializable {

    @SerializedName(value = "videoUrl")
    @Expose
    public String videoUrl;

    @SerializedName(value = "videoTimeout")
    @Expose
    public Integer videoTimeout;

    /**
     * The JSON key differs from the field name, so the field can be renamed freely but the key
     * must match the server's JSON.
     */
    @SerializedName(value = "scoreValueVideoAndroid")
    @Expose
    public Integer videoScore;

    @SerializedName(value = "pageLoadUrl")
    @Expose
    public String pageLoadUrl;

    @SerializedName(value = "pageLoadTimeout")
    @Expose
    public Integer pageLoadTimeout;

    @SerializedName(value = "scoreValuePageLoadAndroid")
    @Expose
    public Integer pageLoadScore;

}
