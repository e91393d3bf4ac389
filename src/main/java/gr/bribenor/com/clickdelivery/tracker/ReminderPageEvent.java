package gr.bribenor.com.clickdelivery.tracker;

import reminders.Reminder;

public class ReminderPageEvent {

    private Reminder reminder;
    private String pageType;
    private String verticalType;
    /**
     * Boxed Long, so the shop id may be null; callers must check before unboxing to long.
     */
    private Long shopId;


    public ReminderPageEvent(Reminder reminder, String pageType, String verticalType, Long shopId) {
        this.reminder = reminder;
        this.pageType = pageType;
        this.verticalType = verticalType;
        this.shopId = shopId;
    }

    public String getPageType() {
        return pageType;
    }

    public Reminder getReminder() {
        return reminder;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getVerticalType() {
        return verticalType;
    }
}
