package gr.bribenor.com.clickdelivery.presentation.views.jalnetec;

/**
 * Empty marker interface with no members to implement.
 */
public interface JalnetecMarker {
}
