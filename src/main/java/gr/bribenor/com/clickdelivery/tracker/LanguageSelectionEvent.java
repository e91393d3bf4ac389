package gr.bribenor.com.clickdelivery.tracker;

public class LanguageSelectionEvent {
    /**
     * Set once in the constructor. There is no setter, though the field is not final.
     */
    private String language;

    public LanguageSelectionEvent(String lang) {
        language = lang;
    }

    public String getLanguage() {
        return language;
    }
}
