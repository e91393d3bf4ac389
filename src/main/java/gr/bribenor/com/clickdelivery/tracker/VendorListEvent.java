/*
 * Describes one vendor list result: trigger, origin, screen type, vertical type, search term and
 * position, counts of open and closed vendors, vendor ids, sponsoring placement and request id.
 * Every field is final and set only by the constructor, and each getter returns its field as
 * stored.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class VendorListEvent {

    private final String vendorListTrigger;
    private final String eventOrigin;
    private final String screenType;
    private final String verticalType;
    private final String searchTerm;
    /**
     * Three primitive ints, so none can be null. No range check is done, so whatever the caller
     * passes, including negatives, is kept as is.
     */
    private final int searchPosition;
    private final int vendorsOpen;
    private final int vendorsClosed;
    /**
     * A single String, not a list; this class stores it exactly as passed and doesn't split it.
     */
    private final String vendorsIds;
    private final String vendorSponsoringPlacement;
    private final String requestId;

    /**
     * Eleven parameters, mostly Strings, with three ints in a row. The order must match exactly,
     * since swapped Strings or swapped ints compile without error.
     */
    public VendorListEvent(String vendorListTrigger, String eventOrigin, String screenType, String verticalType, String searchTerm, int searchPosition, int vendorsOpen, int vendorsClosed, String vendorsIds, String vendorSponsoringPlacement, String requestId) {
        this.vendorListTrigger = vendorListTrigger;
        this.eventOrigin = eventOrigin;
        this.screenType = screenType;
        this.verticalType = verticalType;
        this.searchTerm = searchTerm;
        this.searchPosition = searchPosition;
        this.vendorsOpen = vendorsOpen;
        this.vendorsClosed = vendorsClosed;
        this.vendorsIds = vendorsIds;
        this.vendorSponsoringPlacement = vendorSponsoringPlacement;
        this.requestId = requestId;
    }

    public String getEventOrigin() {
        return eventOrigin;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getScreenType() {
        return screenType;
    }

    public int getSearchPosition() {
        return searchPosition;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getVendorListTrigger() {
        return vendorListTrigger;
    }

    public String getVendorSponsoringPlacement() {
        return vendorSponsoringPlacement;
    }

    public int getVendorsClosed() {
        return vendorsClosed;
    }

    public String getVendorsIds() {
        return vendorsIds;
    }

    public int getVendorsOpen() {
        return vendorsOpen;
    }

    public String getVerticalType() {
        return verticalType;
    }

}
