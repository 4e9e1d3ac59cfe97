package server;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Base64;

/**
 * Registration: the sign-up submit of the confirmation sheet and the question the closing screen
 * asks (data/registration.json: "review" keeps new accounts inactive until approved, "auto" not).
 * A refusal never carries "message": the app takes any reply with one for success.
 */
final class RegisterRoutes {
    private static final String[] IMAGES = {"selfie", "nid_front", "nid_back", "passport"};

    private final StubServer server;

    RegisterRoutes(StubServer server) {
        this.server = server;
        server.route("PinInputActivity/signUp", call -> signUp(call.json()));
        server.route("ShowActivity/mode", call -> {
            JSONObject mode = (JSONObject) server.data("registration");
            return StubServer.Reply.ok(StubServer.obj("message", mode.getString("message")));
        });
    }

    private StubServer.Reply signUp(JSONObject body) throws Exception {
        String phone = body.optString("phone").trim();
        if (phone.isEmpty()) {
            return phoneError("The phone field is required.");
        }
        if (server.store.byPhone(phone) != null) {
            return phoneError("The phone has already been taken.");
        }
        String name = body.optString("name").trim();
        String password = body.optString("password");
        String pin = body.optString("pin");
        String type = body.optString("type");
        String docMode = body.optString("doc_mode");
        String problem = null;
        if (name.isEmpty()) {
            problem = "The name field is required.";
        } else if (password.length() < 6) {
            problem = "The password must be at least 6 characters.";
        } else if (!pin.matches("\\d{4}")) {
            problem = "The PIN must be 4 digits.";
        } else if (!type.equals("user") && !type.equals("retailer")) {
            problem = "The account type must be user or retailer.";
        } else if (!body.has("selfie")) {
            problem = "A selfie is required.";
        } else if (!Arrays.asList("nid", "passport", "both").contains(docMode)) {
            problem = "Identity documents are required.";
        } else if (!docMode.equals("passport") && !(body.has("nid_front") && body.has("nid_back"))) {
            problem = "The NID front and back images are required.";
        } else if (!docMode.equals("nid") && !body.has("passport")) {
            problem = "The passport page image is required.";
        }
        byte[][] images = new byte[IMAGES.length][];
        for (int i = 0; i < IMAGES.length && problem == null; i++) {
            if (body.has(IMAGES[i])) {
                images[i] = image(body.optString(IMAGES[i]));
                problem = images[i] == null ? "The " + IMAGES[i].replace('_', ' ') + " is not a JPEG or PNG image." : null;
            }
        }
        if (problem != null) {
            return StubServer.Reply.ok(StubServer.obj("profile_error", problem));
        }

        Store.Account account = server.store.add(name, phone, password, pin, type);
        account.country = body.optString("country", null);
        account.address = body.optString("address", null);
        account.active = !((JSONObject) server.data("registration")).getString("mode").equals("review");
        for (int i = 0; i < IMAGES.length; i++) {
            if (images[i] != null) {
                String path = "registration/" + account.id + "/" + IMAGES[i] + (images[i][0] == (byte) 0x89 ? ".png" : ".jpg");
                server.store.images.put(path, images[i]);
                if (i == 0) {
                    account.profile = path;
                }
            }
        }
        server.log("registered account " + account.id + " (" + phone + ", " + type + ", " + docMode
                + (account.active ? ", active)" : ", under review)"));
        return StubServer.Reply.ok(StubServer.obj("status", true, "message",
                account.active ? "Registration successful. You can log in now." : "Registration submitted for review."));
    }

    private static StubServer.Reply phoneError(String text) {
        return StubServer.Reply.ok(StubServer.obj("errors", StubServer.obj("phone", new org.json.JSONArray().put(text))));
    }

    /** The decoded bytes when they are a JPEG or PNG image, else null. */
    private static byte[] image(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            boolean jpeg = bytes.length > 3 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8;
            boolean png = bytes.length > 8 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            return jpeg || png ? bytes : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
