/*
 * Holds six strings (id, content, campaign, source, term and medium) in final fields set once by
 * the constructor, so an instance can't change after it is created. Its shape matches
 * InternAttributionEvent field for field.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class InternParamsEvent {

    private final String internId;
    private final String internContent;
    private final String internCampaign;
    private final String internSource;
    private final String internTerm;
    private final String internMedium;

    /**
     * All six parameters are Strings, so arguments passed in the wrong order still compile. Follow
     * the order id, content, campaign, source, term, medium, which is not the getters'
     * alphabetical order.
     */
    public InternParamsEvent(String internId, String internContent, String internCampaign, String internSource, String internTerm, String internMedium) {
        this.internId = internId;
        this.internContent = internContent;
        this.internCampaign = internCampaign;
        this.internSource = internSource;
        this.internTerm = internTerm;
        this.internMedium = internMedium;
    }

    public String getInternCampaign() {
        return internCampaign;
    }

    public String getInternContent() {
        return internContent;
    }

    public String getInternId() {
        return internId;
    }

    public String getInternMedium() {
        return internMedium;
    }

    public String getInternSource() {
        return internSource;
    }

    public String getInternTerm() {
        return internTerm;
    }
}
