/*
 * Starts a loopback HTTP server that answers every request with the text currently in reply[0]. It
 * points a login CODAccountService at that server and checks how getCODAccountSync handles an
 * error name it does not know and a body that is not JSON. Account is a minimal ICODAccountObject
 * that supplies the id, the password and the serialized fields.
 */
package com.zenmeren.codroidaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.zenmeren.codroidaccount.CODAccountError.CODAccountErrorType;
import com.zenmeren.codroidaccount.webservices.CODAccountRequest;
import com.zenmeren.codroidaccount.webservices.CODAccountService;
import com.zenmeren.codroidaccount.webservices.CODAccountService.CODAccountServiceType;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CODAccountServiceTest {

    /** An account whose fields are name and password, plus the photo when full. */
    static class Account implements ICODAccountObject {
        /**
         * doDeserializeFields overwrites this id and the name with what the server sends.
         */
        Long id = 7L;
        String name = "Ana";
        String password = "md5-new";

        public Long getUserId() {
            return id;
        }

        public String getEncryptedPassword() {
            return password;
        }

        public JSONObject doSerializeFields(boolean full) {
            Map<String, Object> fields = new HashMap<String, Object>();
            fields.put("name", name);
            fields.put("password", password);
            if (full) {
                // The photo field is only added to the full serialization.
                fields.put("icon_data", "UE5H");
            }
            return new JSONObject(fields);
        }

        public void doDeserializeFields(JSONObject fields) {
            // optLong gives 0 and optString gives an empty string when the field is missing.
            id = fields.optLong("id");
            name = fields.optString("name");
        }
    }

    /** Answers the account screens never get from the backend: an error the library does not know, and no JSON at all. */
    @Test
    public void unknownErrorAndBrokenAnswer() throws Exception {
        // A one-element array, so the handler reads whatever reply the test sets before each call.
        final String[] reply = new String[1];
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] answer = reply[0].getBytes("UTF-8");
            // The length is the UTF-8 byte count of the answer, which is what the body write
            // sends.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            CODAccountService service = new CODAccountService(new Account());
            service.setServiceUrl("http://127.0.0.1:" + server.getAddress().getPort());
            service.setServiceType(CODAccountServiceType.SERVICE_LOGIN);
            service.setServiceCODASerializer(new CODAccountSerializer());
            // An error name the library does not know maps to CODAccountErrorTypeUnknown, not to
            // null.
            reply[0] = "{\"success\":false,\"error\":\"SomethingElse\"}";
            assertEquals(CODAccountErrorType.CODAccountErrorTypeUnknown, service.getCODAccountSync(new CODAccountRequest()).getErrorObject().getErrorType());
            reply[0] = "<html>Error 500</html>";
            // A body that is not JSON yields a null result instead of an exception.
            assertNull(service.getCODAccountSync(new CODAccountRequest()));
        } finally {
            // Stopping in finally releases the port even when an assertion fails.
            server.stop(0);
        }
    }
}
