// Stand-in for the server.
package net.minecraft.server.v1_8_R3;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public interface IChatBaseComponent {
    class ChatSerializer {
        /**
         * Keeps only the plain text, unlike the server's component, which keeps styles and events.
         */
        public static IChatBaseComponent a(String json) {
            String text = BaseComponent.toPlainText(ComponentSerializer.parse(json));
            return new IChatBaseComponent() {
                public String toString() {
                    return text;
                }
            };
        }
    }
}
