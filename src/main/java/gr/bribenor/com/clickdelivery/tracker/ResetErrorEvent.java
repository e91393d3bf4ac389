/*
 * Carries one error message string, which is set once and read back unchanged.
 */
package gr.bribenor.com.clickdelivery.tracker;

public class ResetErrorEvent {

private final String resetErrorMessage;

    public ResetErrorEvent(String resetErrorMessage) {
        this.resetErrorMessage = resetErrorMessage;
    }

    public String getResetErrorMessage() {
        return resetErrorMessage;
    }
}
