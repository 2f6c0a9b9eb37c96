/*
 * Tests the forced-logout rules. One test checks how the login interceptor turns a 401 and its
 * reason into an error code. The other checks which errors the default handler's filter takes for
 * itself.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ww.track.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import app.handler.DefaultErrorHandler;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(AppTestRunner.class)
public class ForcedLogoutRulesTest {

    @Test
    public void only401ReasonsOfTheTwoKindsBecomeForcedLogoutCodes() {
        UniqueLoginInterceptor interceptor = new UniqueLoginInterceptor();
        // UNIQUE_LOGIN maps to 4012 and CHANGE_PASSWORD to 4011, while a null reason keeps 401.
        assertEquals(4012, interceptor.resolveErrorCode(401, "UNIQUE_LOGIN"));
        assertEquals(4011, interceptor.resolveErrorCode(401, "CHANGE_PASSWORD"));
        assertEquals(401, interceptor.resolveErrorCode(401, null));
    }

    @Test
    public void otherErrorsAreLeftToTheRequest() {
        DefaultErrorHandler handler = new DefaultErrorHandler(RuntimeEnvironment.getApplication());
        // A network failure and a plain 401 give false, and only the 4012 response gives true.
        assertFalse(handler.filter(new IOException("offline")));
        assertFalse(handler.filter(new HttpException(Response.error(401, ResponseBody.create(MediaType.get("application/json"), "{}")))));
        assertTrue(handler.filter(new HttpException(Response.error(4012, ResponseBody.create(MediaType.get("application/json"), "{}")))));
    }
}
