package com.githang.stepview;

public final class R {
  private R() {}

  public static final class attr {
    /**
     * <attr name="svCircleColor" format="color" />
     */
    public static final int svCircleColor = 2130903537;
    /**
     * <attr name="svDrawablePadding" format="dimension" />
     */
    public static final int svDrawablePadding = 2130903538;
    /**
     * <attr name="svFillRadius" format="dimension" />
     */
    public static final int svFillRadius = 2130903539;
    /**
     * <attr name="svLineWidth" format="dimension" />
     */
    public static final int svLineWidth = 2130903540;
    /**
     * <attr name="svSelectedColor" format="color" />
     */
    public static final int svSelectedColor = 2130903541;
    /**
     * <attr name="svStrokeWidth" format="dimension" />
     */
    public static final int svStrokeWidth = 2130903542;
    /**
     * <attr name="svTextColor" format="color" />
     */
    public static final int svTextColor = 2130903543;
    /**
     * <attr name="svTextSize" format="dimension" />
     */
    public static final int svTextSize = 2130903544;

    private attr() {}
  }

  public static final class styleable {
    /**
     * Attributes that can be used with a StepView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #StepView_svCircleColor com.torvaren.hospital:svCircleColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #StepView_svDrawablePadding com.torvaren.hospital:svDrawablePadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #StepView_svFillRadius com.torvaren.hospital:svFillRadius}</code></td><td></td></tr>
     * <tr><td><code>{@link #StepView_svLineWidth com.torvaren.hospital:svLineWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #StepView_svSelectedColor com.torvaren.hospital:svSelectedColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #StepView_svStrokeWidth com.torvaren.hospital:svStrokeWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #StepView_svTextColor com.torvaren.hospital:svTextColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #StepView_svTextSize com.torvaren.hospital:svTextSize}</code></td><td></td></tr>
     * </table>
     * @see #StepView_svCircleColor
     * @see #StepView_svDrawablePadding
     * @see #StepView_svFillRadius
     * @see #StepView_svLineWidth
     * @see #StepView_svSelectedColor
     * @see #StepView_svStrokeWidth
     * @see #StepView_svTextColor
     * @see #StepView_svTextSize
     */
    public static final int[] StepView = {
      2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542,
      2130903543, 2130903544
    };
    /**
     * <p>This symbol is the offset where the {@link com.torvaren.hospital.R.attr#svCircleColor}
     * attribute's value can be found in the {@link #StepView} array.
     *
     * @attr name com.torvaren.hospital:svCircleColor
     */
    public static final int StepView_svCircleColor = 0;
    /**
     * <p>This symbol is the offset where the {@link com.torvaren.hospital.R.attr#svDrawablePadding}
     * attribute's value can be found in the {@link #StepView} array.
     *
     * @attr name com.torvaren.hospital:svDrawablePadding
     */
    public static final int StepView_svDrawablePadding = 1;
    /**
     * <p>This symbol is the offset where the {@link com.torvaren.hospital.R.attr#svFillRadius}
     * attribute's value can be found in the {@link #StepView} array.
     *
     * @attr name com.torvaren.hospital:svFillRadius
     */
    public static final int StepView_svFillRadius = 2;
    /**
     * <p>This symbol is the offset where the {@link com.torvaren.hospital.R.attr#svLineWidth}
     * attribute's value can be found in the {@link #StepView} array.
     *
     * @attr name com.torvaren.hospital:svLineWidth
     */
    public static final int StepView_svLineWidth = 3;
    /**
     * <p>This symbol is the offset where the {@link com.torvaren.hospital.R.attr#svSelectedColor}
     * attribute's value can be found in the {@link #StepView} array.
     *
     * @attr name com.torvaren.hospital:svSelectedColor
     */
    public static final int StepView_svSelectedColor = 4;
    /**
     * <p>This symbol is the offset where the {@link com.torvaren.hospital.R.attr#svStrokeWidth}
     * attribute's value can be found in the {@link #StepView} array.
     *
     * @attr name com.torvaren.hospital:svStrokeWidth
     */
    public static final int StepView_svStrokeWidth = 5;
    /**
     * <p>This symbol is the offset where the {@link com.torvaren.hospital.R.attr#svTextColor}
     * attribute's value can be found in the {@link #StepView} array.
     *
     * @attr name com.torvaren.hospital:svTextColor
     */
    public static final int StepView_svTextColor = 6;
    /**
     * <p>This symbol is the offset where the {@link com.torvaren.hospital.R.attr#svTextSize}
     * attribute's value can be found in the {@link #StepView} array.
     *
     * @attr name com.torvaren.hospital:svTextSize
     */
    public static final int StepView_svTextSize = 7;

    private styleable() {}
  }

  public static final class style {
    /**
     * 步骤条默认的Style
     */
    public static final int StepView = 2131689686;

    private style() {}
  }
}
