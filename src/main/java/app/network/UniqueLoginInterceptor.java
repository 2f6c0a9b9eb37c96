/*
 * Rewrites 401 responses into app-specific codes based on the server's REASON header. Every other
 * response passes through unchanged.
 */
package app.network;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class UniqueLoginInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request().newBuilder().build());
        int code = response.code();
        String reason = response.header("REASON");
        if (code == 401) {
            // REASON UNIQUE_LOGIN gives 4012 and CHANGE_PASSWORD gives 4011; any other reason, or
            // none, keeps 401.
            code = resolveErrorCode(code, reason);

            // The rebuilt response keeps the original body and takes the REASON text as its
            // message when one is present. OkHttp's builder rejects only negative codes, so 4012
            // is accepted.
            return response.newBuilder()
                    .body(response.body())
                    .message(reason != null ? reason : response.message())
                    .code(code)
                    .build();
        } else {
            return response;
        }
    }

    public final int resolveErrorCode(int code, String reason) {
        if (Intrinsics.areEqual(reason, "UNIQUE_LOGIN")) {
            code = 4012;

        } else if (Intrinsics.areEqual(reason, "CHANGE_PASSWORD")) {
            code = 4011;
        }
        return code;
    }
    public static final class UniqueLoginCompanion {
        private UniqueLoginCompanion() {
        }

    }

    public static final UniqueLoginCompanion companion = new UniqueLoginCompanion();
}
