// Stands in for OkHttp's event listener (o_2) and its factory b_2.
package okhttp3;

public class o_2 {
    public interface b_2 {
    }
}
