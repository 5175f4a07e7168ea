// Stands in for the native ad template SDK's style (colours and fonts of the template view).
package ads;

public final class AdTemplateStyle {
}
