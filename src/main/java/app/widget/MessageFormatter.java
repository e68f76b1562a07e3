/*
 * Builds a string by replacing each "%s" in the template, from left to right, with the next
 * argument. Before that, it turns every argument into a string in place. Arguments left over once
 * the placeholders run out are appended as " [a, b]". Placeholders left over once the arguments
 * run out stay as a literal "%s".
 */
package app.widget;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MessageFormatter {
    public static String formatMessage(String template, Object... args) {
        int templateStart = 0;
        int index = 0;
        int argCount;
        while (true) {
            // The strings are written back into args, so an array the caller passes as the varargs
            // is changed too.
            argCount = args.length;
            if (index >= argCount) {
                break;
            }
            Object obj = args[index];
            if (obj == null) {
                obj = "null";
            } else {
                // A throwing toString is logged as a warning and replaced by
                // "<ClassName@hexIdentity threw ExceptionClass>", so one bad argument does not
                // stop the whole message.
                try {
                    obj = obj.toString();
                } catch (Exception e) {
                    String identity = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(identity), e);
                    obj = "<" + identity + " threw " + e.getClass().getName() + ">";
                }
            }
            args[index] = obj;
            index++;
        }
        // The capacity guesses 16 characters per argument on top of the template length, and the
        // builder grows if that is too short.
        StringBuilder sb = new StringBuilder(template.length() + (argCount * 16));
        int argIndex = 0;
        int argLimit;
        while (true) {
            argLimit = args.length;
            if (argIndex >= argLimit) {
                break;
            }
            int indexOf = template.indexOf("%s", templateStart);
            if (indexOf == -1) {
                break;
            }
            sb.append(template, templateStart, indexOf);
            sb.append(args[argIndex]);
            argIndex++;
            // Skips the two characters of "%s"; for example "a %s b" with args 1 and 2 gives "a 1
            // b [2]".
            templateStart = indexOf + 2;
        }
        sb.append(template, templateStart, template.length());
        // arguments without a placeholder are appended in brackets
        if (argIndex < argLimit) {
            sb.append(" [");
            sb.append(args[argIndex]);
            for (int k = argIndex + 1; k < args.length; k++) {
                sb.append(", ");
                sb.append(args[k]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
