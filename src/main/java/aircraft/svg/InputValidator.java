package aircraft.svg;

import com.valmetec.data.model.Passenger;
import com.valmetec.datvemaybay.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks what a user types against a list of rules such as "required|idNumber" (the form's
 * validateType values and PassengerField patterns). validate(text, rules) gives the message of
 * the first rule that fails, or null when the text passes them all.
 */
public final class InputValidator {

    /** The passenger form's fields, each with the rules its text must pass. */
    public enum PassengerField {
        FIRSTNAME("firstName"),
        LASTNAME("lastName"),
        FULLNAME("fullName"),
        BIRTDATE("birthDate"),
        IDNUMBER("required|idNumber"),
        EMAIL("email"),
        PHONE("phone");

        private final String pattern;

        PassengerField(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    public static String validate(String text, String rules) {
        String value = text == null ? "" : text.trim();
        for (String rule : rules.split("\\|")) {
            String error = check(value, rule);
            if (error != null) return error;
        }
        return null;
    }

    /** Whether the passenger's saved value for field passes its rules; the ID number may be left empty unless required. */
    public static boolean validate(Passenger passenger, PassengerField field, boolean idNumberRequired) {
        switch (field) {
            case FIRSTNAME: return validate(passenger.getFirstName(), field.getPattern()) == null;
            case LASTNAME: return validate(passenger.getLastName(), field.getPattern()) == null;
            case FULLNAME: return validate(passenger.getFullName(), field.getPattern()) == null;
            case BIRTDATE: return validate(passenger.getBirthday(), field.getPattern()) == null;
            case IDNUMBER:
                String id = passenger.getIdNumber();
                if (!idNumberRequired && (id == null || id.trim().isEmpty())) return true;
                return validate(id, field.getPattern()) == null;
            default: return false;
        }
    }

    private static String check(String value, String rule) {
        switch (rule) {
            case "required":
                return value.isEmpty() ? "Vui lòng nhập thông tin này" : null;
            case "firstName":
            case "lastName":
                return AppUtils.removeVietnameseAccents(value).matches("[a-zA-Z]+( [a-zA-Z]+)*") ? null
                        : "Chỉ nhập chữ cái, không có số hay ký tự đặc biệt";
            case "fullName":
                return AppUtils.isValidFullName(AppUtils.removeVietnameseAccents(value)) ? null
                        : "Vui lòng nhập đủ họ và tên, chỉ gồm chữ cái";
            case "birthDate":
                return isPastDate(value) ? null : "Ngày sinh không hợp lệ (năm-tháng-ngày)";
            case "idNumber":
                return value.matches("[a-zA-Z0-9]{6,12}") ? null : "Số giấy tờ gồm 6 đến 12 chữ cái hoặc chữ số";
            case "email":
                return AppUtils.isValidEmail(value) ? null : "Email không hợp lệ";
            case "phone":
                return value.replaceAll("[ .]", "").matches("(\\+84|0)[0-9]{9,10}") ? null : "Số điện thoại không hợp lệ";
            default:
                return null;
        }
    }

    /** A yyyy-MM-dd date that is not later than today. */
    private static boolean isPastDate(String value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(value);
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
