// Stand-in for OkHttp's Callback under an obfuscated name (OkHttp itself is served): told the response or the
// network failure of an enqueued call.
package sb;

import java.io.IOException;

public interface d_2 {
    void m(wb.i_2 call, u_2 response);

    void x(wb.i_2 call, IOException e);
}
