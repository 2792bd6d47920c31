package com.d.lib.slidelayout;

public final class R {
  private R() {}

  public static final class attr {
    /**
     * <attr name="sl_duration" format="integer" />
     */
    public static final int sl_duration = 2130903512;
    /**
     * <attr name="sl_slideSlop" format="integer" />
     */
    public static final int sl_slideSlop = 2130903513;

    private attr() {}
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a SlideLayout.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #SlideLayout_sl_duration com.torvaren.hospital:sl_duration}</code></td><td></td></tr>
     * <tr><td><code>{@link #SlideLayout_sl_slideSlop com.torvaren.hospital:sl_slideSlop}</code></td><td></td></tr>
     * </table>
     * @see #SlideLayout_sl_duration
     * @see #SlideLayout_sl_slideSlop
     */
    public static final int[] SlideLayout = {
      2130903512, 2130903513
    };
    /**
     * <p>This symbol is the offset where the {@link com.torvaren.hospital.R.attr#sl_duration}
     * attribute's value can be found in the {@link #SlideLayout} array.
     *
     * @attr name com.torvaren.hospital:sl_duration
     */
    public static final int SlideLayout_sl_duration = 0;
    /**
     * <p>This symbol is the offset where the {@link com.torvaren.hospital.R.attr#sl_slideSlop}
     * attribute's value can be found in the {@link #SlideLayout} array.
     *
     * @attr name com.torvaren.hospital:sl_slideSlop
     */
    public static final int SlideLayout_sl_slideSlop = 1;

    private styleable() {}
  }
}
