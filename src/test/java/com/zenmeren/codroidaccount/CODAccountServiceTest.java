package com.zenmeren.codroidaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenmeren.codroidaccount.CODAccountError.CODAccountErrorType;
import com.zenmeren.codroidaccount.webservices.CODAccountRequest;
import com.zenmeren.codroidaccount.webservices.CODAccountResponse;
import com.zenmeren.codroidaccount.webservices.CODAccountService;
import com.zenmeren.codroidaccount.webservices.CODAccountService.CODAccountServiceType;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
                fields.put("icon_data", "UE5H");
            }
            return new JSONObject(fields);
        }

        public void doDeserializeFields(JSONObject fields) {
            id = fields.optLong("id");
            name = fields.optString("name");
        }
    }

    @Test
    public void postsTheAccountAndAppliesTheAnswer() throws Exception {
        final List<String> paths = new ArrayList<String>();
        final List<JSONObject> bodies = new ArrayList<JSONObject>();
        final String[] reply = new String[1];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            try {
                bodies.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] answer = reply[0].getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            Account account = new Account();
            CODAccountService service = new CODAccountService(account);
            service.setServiceUrl("http://127.0.0.1:" + server.getAddress().getPort());

            // An anonymous user upgrading: the last stored password authenticates, the new one travels in fields.
            service.setServiceType(CODAccountServiceType.SERVICE_UPDATE_USER);
            service.setServiceCODASerializer(new CODAccountSerializer(null, "", "md5-old", ""));
            reply[0] = "{\"success\":true,\"fields\":{\"id\":42,\"name\":\"Ana Maria\"}}";
            CODAccountResponse response = service.getCODAccountSync(new CODAccountRequest());
            assertEquals("/coaf-update-user", paths.get(0));
            JSONObject body = bodies.get(0);
            assertEquals(7L, body.getLong("user_id"));
            assertEquals("md5-old", body.getString("password"));
            assertFalse(body.has("username") || body.has("email"));
            assertEquals("md5-new", body.getJSONObject("fields").getString("password"));
            assertEquals("UE5H", body.getJSONObject("fields").getString("icon_data"));
            assertTrue(response.getSuccess());
            assertNull(response.getErrorObject());
            assertSame(account, response.getCodaObject());
            assertEquals(CODAccountServiceType.SERVICE_UPDATE_USER, response.getType());
            assertEquals(Long.valueOf(42), account.id);
            assertEquals("Ana Maria", account.name);

            // A refused login: the object's own password, no photo, the error type, the object untouched.
            service.setServiceType(CODAccountServiceType.SERVICE_LOGIN);
            service.setServiceCODASerializer(new CODAccountSerializer());
            reply[0] = "{\"success\":false,\"error\":\"CODAccountErrorTypeWrongPassword\"}";
            response = service.getCODAccountSync(new CODAccountRequest());
            assertEquals("/coaf-login", paths.get(1));
            assertEquals("md5-new", bodies.get(1).getString("password"));
            assertFalse(bodies.get(1).getJSONObject("fields").has("icon_data"));
            assertFalse(response.getSuccess());
            assertEquals(CODAccountErrorType.CODAccountErrorTypeWrongPassword, response.getErrorObject().getErrorType());
            assertEquals("Ana Maria", account.name);

            reply[0] = "{\"success\":false,\"error\":\"SomethingElse\"}";
            assertEquals(CODAccountErrorType.CODAccountErrorTypeUnknown, service.getCODAccountSync(new CODAccountRequest()).getErrorObject().getErrorType());
            reply[0] = "<html>Error 500</html>";
            assertNull(service.getCODAccountSync(new CODAccountRequest()));
        } finally {
            server.stop(0);
        }
    }
}
