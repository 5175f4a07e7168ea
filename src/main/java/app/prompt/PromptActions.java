package app.prompt;

/** What a prompt's answer sets going. */
public final class PromptActions {
    public interface Callback {
        void onAction();
    }
}
