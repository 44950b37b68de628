// Stand-in for the host (Minecraft 1.12.2 / Forge), not the real code: only what the mod calls.
package net.minecraft.client.gui;

/**
 * A one-line field with Minecraft's 32-character limit and character filter. It has no selection,
 * clipboard or Ctrl keys, and no enabled or lose-focus flags. A click focuses the field without
 * moving the cursor, and func_146194_f draws nothing.
 */
public class GuiTextField extends Gui {
    private final int id;
    private final FontRenderer fontRenderer;
    public int x;
    public int y;
    public int width;
    public int height;
    private String text = "";
    private int maxStringLength = 32;
    private int cursorPosition;
    private int cursorCounter;
    private boolean isFocused;

    public GuiTextField(int id, FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.id = id;
        this.fontRenderer = fontRenderer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void func_146180_a(String newText) {
        if (newText == null) {
            newText = "";
        }
        this.text = newText.length() > this.maxStringLength ? newText.substring(0, this.maxStringLength) : newText;
        this.cursorPosition = this.text.length();
    }

    public String func_146179_b() {
        return this.text;
    }

    public void func_146178_a() {
        ++this.cursorCounter;
    }

    public void func_146194_f() {
    }

    // Editing keys: backspace 14, delete 211, left 203, right 205, home 199, end 207.
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!this.isFocused) {
            return false;
        }
        switch (keyCode) {
            case 14:
                if (this.cursorPosition > 0) {
                    this.text = this.text.substring(0, this.cursorPosition - 1) + this.text.substring(this.cursorPosition);
                    --this.cursorPosition;
                }
                return true;
            case 211:
                if (this.cursorPosition < this.text.length()) {
                    this.text = this.text.substring(0, this.cursorPosition) + this.text.substring(this.cursorPosition + 1);
                }
                return true;
            case 203:
                this.cursorPosition = Math.max(0, this.cursorPosition - 1);
                return true;
            case 205:
                this.cursorPosition = Math.min(this.text.length(), this.cursorPosition + 1);
                return true;
            case 199:
                this.cursorPosition = 0;
                return true;
            case 207:
                this.cursorPosition = this.text.length();
                return true;
            default:
                if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7') {
                    if (this.text.length() < this.maxStringLength) {
                        this.text = this.text.substring(0, this.cursorPosition) + typedChar + this.text.substring(this.cursorPosition);
                        ++this.cursorPosition;
                    }
                    return true;
                }
                return false;
        }
    }

    // A click inside focuses the field, a click elsewhere unfocuses it.
    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
        this.isFocused = inside;
        return inside && mouseButton == 0;
    }
}
