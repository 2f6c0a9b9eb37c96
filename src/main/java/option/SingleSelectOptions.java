package option;

/** The title and cancel text of a single-select dialog. */
public class SingleSelectOptions {
    private String title;
    private String cancelText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }
}
