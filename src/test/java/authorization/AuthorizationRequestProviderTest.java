/*
 * Checks that AuthorizationRequestProvider builds the email login as a POST to user/login/ under
 * the base URL it is given. The request also goes through the function passed in second, which
 * adds the common headers, and the credentials travel as a form-encoded body.
 */
package authorization;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import okhttp3.Request;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthorizationRequestProviderTest {

    @Test
    public void emailLoginPostsTheEncodedFormToTheLoginPathWithTheCommonMetadata() throws Exception {
        // The lambda receives the built request and returns a copy with one more header, so the
        // test can see it was applied.
        AuthorizationRequestProvider provider = new AuthorizationRequestProvider("http://localhost/api/",
                request -> request.newBuilder().header("X-Client", "android").build());

        Request request = provider.getLoginWithEmailRequest("anna@mail.example", "p&ss word");

        assertEquals("POST", request.method());
        assertEquals("http://localhost/api/user/login/", request.url().toString());
        assertEquals("android", request.header("X-Client"));
        Buffer body = new Buffer();
        request.body().writeTo(body);
        // "@" becomes %40, "&" %26 and the space %20, so a password containing "&" cannot split
        // off into another form field.
        assertEquals("email=anna%40mail.example&password=p%26ss%20word", body.readUtf8());
    }
}
