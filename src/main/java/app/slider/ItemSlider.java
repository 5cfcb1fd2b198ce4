/*
 * An immutable value holding a slide's image, title and color, with equality, hashing and text
 * form all based on these three fields.
 */
package app.slider;

public final class ItemSlider {
    public final int image;
    public final String title;
    public final int color;

    public ItemSlider(int image, String title, int color) {
        this.image = image;
        this.title = title;
        this.color = color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemSlider)) return false;
        ItemSlider that = (ItemSlider) o;
        // title is dereferenced without a null check, so comparing an item whose title is null
        // throws NullPointerException.
        return image == that.image &&
               title.equals(that.title) &&
               color == that.color;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with the multiplier 31, using the same fields
        // that equals compares, so equal items hash alike.
        int result = Integer.hashCode(image);
        result = 31 * result + title.hashCode();
        result = 31 * result + Integer.hashCode(color);
        return result;
    }

    @Override
    public String toString() {
        return "ItemSlider(image=" + image + ", title=" + title + ", color=" + color + ")";
    }
}
