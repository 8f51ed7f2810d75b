/*
 * Builds an Android watch face from layered text elements and a rotating dial, shaped by user
 * preferences and the screen size. getLayers is the entry point. It resets the four colour sets
 * and reads the preference strings into fields. It then calls applyScreenLayout to choose
 * scaleFactor and the drawables, settles the colour sets for the draw mode, and refills the shared
 * layers list with the front layer followed by the back layer. Each add helper and build*Element
 * method creates one TextElement and adds it to, or returns it for, a LayerComposer. These read
 * the preference fields, colour sets and maskPrimary when they run, so those must be set before
 * any layer is built.
 */
package app.watchface;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.talvezo.aw.watchface.state.FaceState;
import net.talvezo.data.model.BackdropState;
import net.talvezo.drawmode.CachedBitmapLayer;
import net.talvezo.drawmode.LayerComposer;
import net.talvezo.drawmode.Group;
import net.talvezo.face.render.LayerSpec;
import net.talvezo.face.render.LayerConfig;
import net.talvezo.render.dial.DialLayer;
import net.talvezo.engine.drawing.element.condition.WeatherConditionValue;
import net.talvezo.engine.drawing.element.format.ConstantText;
import net.talvezo.engine.drawing.element.format.DayMonthFormat;
import net.talvezo.engine.drawing.element.format.HourDigits;
import net.talvezo.engine.drawing.element.format.MinuteDigits;
import net.talvezo.engine.drawing.element.format.MonthDayFormat;
import net.talvezo.engine.drawing.element.format.SecondDigits;
import net.talvezo.engine.drawing.element.format.SeparatorText;
import net.talvezo.engine.drawing.element.format.StepCountText;
import net.talvezo.engine.drawing.element.format.Time12hFormat;
import net.talvezo.engine.drawing.element.format.Time12hNoZeroFormat;
import net.talvezo.engine.drawing.element.format.Time24hFormat;
import net.talvezo.face.unit.DistanceUnit;
import net.talvezo.face.unit.DistanceValue;
import net.talvezo.face.unit.SpeedUnit;
import net.talvezo.face.unit.SpeedValue;
import net.talvezo.engine.drawing.element.percent.HumidityValue;
import net.talvezo.engine.drawing.element.percent.PrecipitationValue;
import net.talvezo.engine.drawing.element.text.ColorSet;
import net.talvezo.engine.drawing.element.text.TextElement;
import net.talvezo.engine.drawing.element.weather.ForecastDay;
import net.talvezo.engine.drawing.element.weather.ForecastField;
import net.talvezo.engine.drawing.element.weather.ForecastValue;
import net.talvezo.engine.drawing.element.weather.PressureValue;
import net.talvezo.engine.drawing.element.weather.SunriseTime12h;
import net.talvezo.engine.drawing.element.weather.SunriseTime24h;
import net.talvezo.engine.drawing.element.weather.SunsetTime12h;
import net.talvezo.engine.drawing.element.weather.SunsetTime24h;
import net.talvezo.engine.drawing.element.weather.WeatherField;
import net.talvezo.engine.drawing.element.weather.WeatherValue;
import net.talvezo.engine.drawing.gauge.GaugeCanvas;
import net.talvezo.engine.drawing.gauge.arc.ArcGaugeLayer;
import net.talvezo.engine.drawing.gauge.arc.gradient.ArcDirection;
import net.talvezo.engine.drawing.gauge.arc.gradient.ArcLight;
import net.talvezo.engine.drawing.gauge.arc.gradient.ArcSpec;
import net.talvezo.engine.drawing.gauge.arc.gradient.GradientArc;
import net.talvezo.render.face.image.ScaledImage;
import net.talvezo.engine.drawing.image.ImageRenderer;
import net.talvezo.engine.face.base.WatchFaceBase;
import net.talvezo.base.config.style.MaskConfig;
import net.talvezo.graphics.text.style.PadTemplate;
import net.talvezo.graphics.text.style.ShadowConfig;
import net.talvezo.settings.PreferenceDefaults;
import net.talvezo.values.source.TimeZoneSpec;
import net.talvezo.common.data.UnitValue;

/**
 * Extends WatchFaceBase and uses its getContext, screenWidth, screenHeight, scaleFactor and
 * attachLayers. Of these, only scaleFactor is written in this class, and only inside
 * applyScreenLayout for the two supported screen sizes.
 */
public class WeatherWatchFace2 extends WatchFaceBase {

    private static String shadowColor = "#50000000";
    private static String overlayColor = "#35FFFFFF";
    /**
     * These four are static, so the values applyScreenLayout assigns are shared by every instance
     * of this class rather than held per face; both supported sizes assign the transparent
     * drawable.
     */
    private static int blankTileA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    private static int blankTileB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    private static int blankTileC = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    private static int blankTileD = net.talvezo.aw.watchface.af05.R.drawable.transparent;

    final boolean animated = true;

    /**
     * Drawable ids for the front layer background. colorBackground becomes the LayerSpec primaryId
     * and monoBackground its secondaryId. applyScreenLayout sets both, and getLayers copies
     * colorBackground into monoBackground when the draw mode is ALWAYS_DRAWING_COLORED_MODE.
     */
    int colorBackground;
    int monoBackground;
    int blankBackground;
    int blankBackgroundCopy;
    int blankOverlay;
    int blankOverlayCopy;

    /**
     * Preference strings filled by getLayers before any layer is built. The helpers compare them
     * with equals called on a literal, so a null or unknown value never throws and simply falls to
     * each helper's final default branch.
     */
    private String drawMode;
    private String backgroundImage;
    String timeFormat = null;
    private String altitudeUnit = null;
    private String gpsSpeedUnit = null;
    String colorMode;

    /**
     * After getLayers it holds the front layer at index 0 and the back layer at index 1. The same
     * list object is cleared and refilled on every call, handed to attachLayers and returned.
     */
    final List layers = new CopyOnWriteArrayList();

    /**
     * maskPrimary is handed to most of the text elements built here, though not to the formatted
     * digits, percent labels or forecast icons. buildFrontLayer and buildBackLayer each overwrite
     * its fields before adding their elements, and the back builder disables it. maskAlertOff is
     * also set by both builders.
     */
    final MaskConfig maskPrimary = new MaskConfig();
    final MaskConfig maskSecondary = new MaskConfig();
    final MaskConfig maskAlert = new MaskConfig();
    final MaskConfig maskAlertOff = new MaskConfig();

    /**
     * Digit drawable ids that applyScreenLayout sets to the transparent drawable for both
     * supported sizes; they keep that value from their initialisers on any other size.
     */
    int hourDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    int hourDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    int hourDigitC = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    int minuteDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    int minuteDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    int secondDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    int secondDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    int dayDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    int dayDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    int monthDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    int monthDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    int yearDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    int yearDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
    /**
     * After applyScreenLayout runs for a supported size, each list holds exactly 20 drawable ids.
     * On any other size, nothing is added and they stay empty.
     */
    private List iconIds = new ArrayList<Integer>();
    private List tickIds = new ArrayList<Integer>();
    private String temperatureUnit = null;
    private String windSpeedUnit = null;
    private String pressureUnit = null;
    private String dateFormat = null;
    private String unusedUnit = null;
    private BackdropState backdrop = new BackdropState();
    private final ArcGaugeLayer gaugeLayer = new ArcGaugeLayer();

    /**
     * Design canvas in which all layout coordinates here are written. buildNeedleLayer builds its
     * dial point from these two values and passes it, with scaleFactor, to updateCenter.
     */
    private int designWidth = 320;
    private int designHeight = 320;

    /**
     * Dial centre in design units. buildNeedleLayer turns it into the Group offset, which is 0 at
     * both supported sizes because the scaled centre equals half the screen: 160 at 320 and 140 at
     * 280.
     */
    private float centerX = 160f;
    private float centerY = 160f;

    final float hubRadius = 64f;

    /**
     * Offset and size, in design units, of the ScaledImage given to the dial face overlay. Each is
     * multiplied by scaleFactor, so the size of 13 becomes 11.375 on a 280 screen.
     */
    float imageX = 258f;
    float imageY = 137f;
    float imageSize = 13f;

    final float innerRadius = 50f;
    float labelSize = 28f;

    /**
     * Colour sets filled by getLayers. primaryColors and secondaryColors go to the layer helpers.
     * accentColors goes to every element from the build*Element methods and supplies the ambient
     * colours of the A and P marks. plainColors goes to the humidity and precipitation values.
     */
    ColorSet primaryColors = new ColorSet();
    ColorSet secondaryColors = new ColorSet();
    private ColorSet accentColors = new ColorSet();
    private ColorSet plainColors = new ColorSet();

    /**
     * Colour and mono drawables for the dial hands, chosen by applyScreenLayout. At 280 the heart
     * rate and battery ones are all transparent, while the wind pair stays the same as at 320.
     */
    int heartRateIcon = 0;
    int heartRateIconMono = 0;

    int windIcon = 0;
    int windIconMono = 0;

    int batteryIcon;
    int batteryIconAlt;
    int batteryIconMono;

    final ImageRenderer renderer = new ImageRenderer();

    /**
     * Adds a value element in the named font. Its ColorModeHook receives the
     * drawnWhileDimmed flag.
     */
    private void addFormattedLabel(int x, int y, int width, int height, LayerComposer composer, String fontPath, UnitValue unitValue, boolean drawnWhileDimmed, ColorSet colors) {
        // Unlike the other helpers, this sets no mask, pad template or sample text. Its x, y,
        // width and height arrive already scaled to pixels by the caller.
        TextElement padelt = new TextElement();

        padelt.setColors(colors);
        padelt.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        padelt.setRotation(0.0f);
        padelt.setFont(getContext(), fontPath);
        padelt.setTextScale(1.0f);
        padelt.setWidth(width);
        padelt.setHeight(height);
        padelt.setPosition(x, y);
        padelt.setValue(unitValue);

        padelt.setDrawHook(new ColorModeHook(this, drawnWhileDimmed));

        composer.addOverlay(padelt);
    }

    /**
     * Adds the date in data03 at pixel coordinates. The element is fitted to a pad template with
     * base 8 plus a space and uses letter spacing 0.1.
     */
    private void addDateLabel(int x, int y, int padWidth, int padHeight, LayerComposer composer, ColorSet colors) {
        TextElement element = new TextElement();

        element.setColors(colors);
        element.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        element.setFitToTemplate(true);
        element.setPadTemplate(new PadTemplate().withBase("8").addChar(" "));
        element.setMask(maskPrimary);
        element.setLetterSpacing(0.1f);
        element.setTextScale(1.0f);
        element.setFont(getContext(), "external_data/data03");
        element.setWidth(padWidth);
        element.setHeight(padHeight);
        element.setPosition(x, y);

        // Only ddmm selects DayMonthFormat. mmdd, null and any other value fall back to
        // MonthDayFormat, so the preference default and an unreadable value render the same way.
        if ("mmdd".equals(dateFormat)) {
            element.setValue(new MonthDayFormat());
        } else if ("ddmm".equals(dateFormat)) {
            element.setValue(new DayMonthFormat());
        } else {
            element.setValue(new MonthDayFormat());
        }

        composer.addOverlay(element);
    }

    /**
     * Adds the current weather condition glyph in data03 at pixel coordinates, with text scale
     * 1.2, a shadow of strength 0.2 and maskPrimary.
     */
    private void addIconLabel(int x, int y, int width, int height, LayerComposer composer, UnitValue unitValue, ColorSet colors) {
        TextElement padelt = new TextElement();

        padelt.setColors(colors);
        padelt.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        padelt.setRotation(0.0f);

        ShadowConfig shadow = new ShadowConfig();
        shadow.strength = 0.2f;
        shadow.enabled = true;
        padelt.setShadow(shadow);

        padelt.setMask(maskPrimary);
        // A single space is the sample text here, where the digit labels use 8.
        padelt.setSampleText(" ");
        padelt.setLetterSpacing(0.1f);
        padelt.setTextScale(1.2f);
        padelt.setFont(getContext(), "external_data/data03");
        padelt.setWidth(width);
        padelt.setHeight(height);
        // The cast truncates toward zero, giving -2 at 320 and turning -1.75 into -1 at 280.
        padelt.setBaselineOffset((int)(-2 * scaleFactor));

        padelt.setPosition(x, y);
        padelt.setValue(unitValue);
        padelt.setDrawHook(new ColorModeHook(this));

        composer.addOverlay(padelt);
    }

    // Forecast slots: today and the next two days by index, then tomorrow's high/low
    private void addForecast(LayerComposer composer) {
        // Four columns sit 38.4 design units apart, which is 48 times 0.8. x is 35.2, 73.6 and 112
        // for the first three, and 150.4 plus 8, or 158.4, for tomorrow's column.
        for (int i = 0; i < 4; i++) {
            float x = 35.2F + 48.0F * i * 0.8F;
            ForecastDay day;
            if (i < 3) {
                // fromIndex only ever receives 0, 1 or 2. The fourth column takes
                // ForecastDay.TOMORROW directly and is shifted 8 units right.
                day = ForecastDay.fromIndex(i);
            } else {
                day = ForecastDay.TOMORROW;
                x += 8.0F;
            }
            // Rows sit 20.8 apart from 164. The time row is at 164 + 3 = 167, the icon row at
            // 184.8 - 2 = 182.8 and the temperature row at 205.6 - 3 = 202.6, all in design units.
            float timeY = 0.0F * 20.800001F + 164.0F + 3.0F;
            ForecastValue timeValue = new ForecastValue(ForecastField.TARGET_TIME, day);
            // The time row has no font name, so buildIconElement skips setFont for it. Its box is
            // 9.216 by 14.4 design units, which becomes 9 by 14 pixels at 320.
            IconSpec timeIcon = new IconSpec(null, timeValue, 10.240001F * 0.9F, 0.9F * 16.0F, x, timeY);
            timeIcon.scale = 1.0F;
            timeIcon.rotation = 0.0F;
            // relative makes buildIconElement measure x from the screen centre, so at 320 the
            // first column's 35 pixels become 35 - 160 = -125.
            timeIcon.relative = true;
            composer.addOverlay(buildIconElement(timeIcon));

            ForecastValue weatherValue = new ForecastValue(ForecastField.WEATHER_ICON, day);
            // The weather icon uses data06, scaled 1.3, and is shifted 3.2 units left of its
            // column to line up with the row text.
            IconSpec weatherIcon = new IconSpec("data06", weatherValue, 10.240001F, 16.0F, x - 3.2F, 1.0F * 20.800001F + 164.0F - 2.0F);
            weatherIcon.scale = 1.3F;
            weatherIcon.rotation = 0.0F;
            weatherIcon.relative = true;
            composer.addOverlay(buildIconElement(weatherIcon));

            float temperatureY = 2.0F * 20.800001F + 164.0F - 3.0F;
            float widthFactor = 1.0F;
            ForecastValue temperatureValue;
            // Tomorrow's column shows a high and low pair. It therefore uses the HIGH_LOW fields
            // and a box narrowed to 0.9 of the usual width, 9.216 instead of 10.24.
            if (day == ForecastDay.TOMORROW) {
                widthFactor = 0.9F;
                // Only the exact string FAHRENHEIT selects the F fields. Any other unit, null
                // included, shows Celsius.
                temperatureValue = "FAHRENHEIT".equals(temperatureUnit)
                        ? new ForecastValue(ForecastField.TEMPERATURE_F_HIGH_LOW, day)
                        : new ForecastValue(ForecastField.TEMPERATURE_C_HIGH_LOW, day);
            } else {
                temperatureValue = "FAHRENHEIT".equals(temperatureUnit)
                        ? new ForecastValue(ForecastField.TEMPERATURE_F, day)
                        : new ForecastValue(ForecastField.TEMPERATURE_C, day);
            }
            IconSpec temperatureIcon = new IconSpec("data03", temperatureValue, widthFactor * 10.240001F, 1.0F * 16.0F, x, temperatureY);
            temperatureIcon.scale = 1.3F;
            temperatureIcon.rotation = 0.0F;
            temperatureIcon.relative = true;
            composer.addOverlay(buildIconElement(temperatureIcon));
        }
    }

    /**
     * Unlike the add*Label helpers, this takes design units that buildTextElement scales. The
     * front layer's 7.56 by 6.3 box at (277, 120) becomes 7 by 6 at 320 and 6 by 5 at (242, 105)
     * at 280.
     */
    private void addPressureBar(LayerComposer composer, float width, float height, float x, float y) {
        // pressureUnit is passed through unchanged; PressureValue decides what each unit string
        // means.
        PressureValue pressure = new PressureValue(pressureUnit);
        TextSpec text = new TextSpec("data15", pressure, width, height, x, y);
        text.scale = 1.0F;
        text.rotation = 0.0F;
        composer.addOverlay(buildTextElement(text));
    }

    /**
     * Takes design units like addPressureBar. scale sets the element's text scale, not its box
     * size.
     */
    private void addWindBar(LayerComposer composer, float width, float height, float x, float y, float scale) {
        // MPH, KMPH and KNOTS pick their own fields. Anything else, null included, shows metres
        // per second. The unit text built in buildFrontLayer follows the same chain and must be
        // changed together with it.
        WeatherValue windSpeed = "MPH".equals(windSpeedUnit) ? new WeatherValue(WeatherField.WIND_SPEED_MPH, "")
                : "KMPH".equals(windSpeedUnit) ? new WeatherValue(WeatherField.WIND_SPEED_KILO_METER_PER_HOUR, "")
                : "KNOTS".equals(windSpeedUnit) ? new WeatherValue(WeatherField.WIND_SPEED_KNOTS, "")
                : new WeatherValue(WeatherField.WIND_SPEED_MPS, "");
        TextSpec text = new TextSpec("data15", windSpeed, width, height, x, y);
        text.scale = scale;
        text.rotation = 0.0F;
        composer.addOverlay(buildTextElement(text));
    }

    /**
     * Adds the fixed letters P and A at (x, pmY) and (x, amY), each width by height in size.
     * Their hooks receive colour sets chosen by timeFormat. With either 12-hour value,
     * twelveHourColors gets the bright #EF00FF80; with any other value, null included, it gets the
     * dim #16000000 like dimColors.
     */
    private void addAmPmMarks(LayerComposer composer, int width, int height, int x, int pmY, int amY, ColorSet colors) {
        // The three sets are built fresh on every call and copy accentColors' ambient string
        // references now. Assigning new strings to accentColors afterwards does not reach them.
        ColorSet twelveHourColors = new ColorSet();
        ColorSet dimColors = new ColorSet();
        ColorSet twentyFourHourColors = new ColorSet();

        // Only the two 12-hour strings count as 12-hour. 24H, null and any other value take the
        // second branch.
        if("12H".equals(timeFormat) || "12H_NO_ZERO_FRONT".equals(timeFormat)) {
            twelveHourColors.color = "#EF00FF80";
            twelveHourColors.background = "#16000000";
            // In the 12-hour branch, only twelveHourColors takes accentColors.ambientColor. Every
            // other ambient field in both branches takes accentColors.ambientBackground.
            twelveHourColors.ambientColor = accentColors.ambientColor;
            twelveHourColors.ambientBackground = accentColors.ambientBackground;

            dimColors.color = "#16000000";
            dimColors.background = "#16000000";
            dimColors.ambientColor = accentColors.ambientBackground;
            dimColors.ambientBackground = accentColors.ambientBackground;

            twentyFourHourColors.color = "#16000000";
            twentyFourHourColors.background = "#16000000";
            twentyFourHourColors.ambientColor = accentColors.ambientBackground;
            twentyFourHourColors.ambientBackground = accentColors.ambientBackground;
        } else {
            twelveHourColors.color = "#16000000";
            twelveHourColors.background = "#16000000";
            twelveHourColors.ambientColor = accentColors.ambientBackground;
            twelveHourColors.ambientBackground = accentColors.ambientBackground;

            dimColors.color = "#16000000";
            dimColors.background = "#16000000";
            dimColors.ambientColor = accentColors.ambientBackground;
            dimColors.ambientBackground = accentColors.ambientBackground;

            twentyFourHourColors.color = "#EF00FF80";
            twentyFourHourColors.background = "#16000000";
            twentyFourHourColors.ambientColor = accentColors.ambientBackground;
            twentyFourHourColors.ambientBackground = accentColors.ambientBackground;
        }

        TextElement padelt = new TextElement();

        padelt.setTypeface(Typeface.create(Typeface.MONOSPACE,Typeface.BOLD));
        padelt.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        padelt.setRotation(0f);
        padelt.setValue(new ConstantText("P"));
        // Both callers pass the same value for pmY and amY, so P and A are placed in one shared
        // box.
        padelt.setPosition(x,pmY);
        padelt.setWidth(width);
        padelt.setHeight(height);
        padelt.setMask(maskPrimary);
        // The P hook is given the composer, the element itself, twelveHourColors and dimColors.
        // The A hook below gets only twelveHourColors.
        padelt.setDrawHook(new PmMarkHook(this, composer, padelt,
                twelveHourColors,dimColors));
        // setColors runs after the hook is attached and gives the element the caller's set as its
        // own colours, separate from the sets held by the hook.
        padelt.setColors(colors);
        composer.addOverlay(padelt);


        TextElement padelt2 = new TextElement();

        padelt2.setTypeface(Typeface.create(Typeface.MONOSPACE,Typeface.BOLD));
        padelt2.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        padelt2.setRotation(0f);
        padelt2.setValue(new ConstantText("A"));
        padelt2.setPosition(x,amY);
        padelt2.setMask(maskPrimary);
        padelt2.setWidth(width);
        padelt2.setHeight(height);

        padelt2.setDrawHook(new AmMarkHook(this, composer, padelt2,
                twelveHourColors));
        padelt2.setColors(colors);
        composer.addOverlay(padelt2);
    }

    /**
     * Serves both the humidity and the precipitation value.
     */
    private void addPercentLabel(ColorSet colors, LayerComposer composer, UnitValue unitValue, int x, int y) {
        // Pad template with base 8 plus w, z and %, which the fit-to-template sizing below
        // measures against.
        PadTemplate padTemplate = new PadTemplate();
        padTemplate.base = "8";
        padTemplate.addChar("w");
        padTemplate.addChar("z");
        padTemplate.addChar("%");
        TextElement padelt = new TextElement();

        padelt.setColors(colors);
        // The typeface is set before setFont here, the reverse of the order in
        // buildOptionalTextElement.
        padelt.setTypeface(Typeface.create(Typeface.MONOSPACE,Typeface.BOLD));
        padelt.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        padelt.setFitToTemplate(true);
        padelt.setPadTemplate(padTemplate);
        padelt.setLetterSpacing(0.0f);
        padelt.setFont(getContext(), "external_data/data15");
        padelt.setTextScale(1.0f);

        // The box is fixed at 7 design units square and scaled here, giving 7 pixels at 320 and 6
        // at 280, while x and y arrive already in pixels. No mask is set, unlike most labels in
        // this class.
        padelt.setWidth((int)(7f * scaleFactor));
        padelt.setHeight((int) (7f * scaleFactor));
        padelt.setDrawHook(new ColorModeHook(this));

        padelt.setPosition(x,y);

        padelt.setValue(unitValue);
        composer.addOverlay(padelt);
    }

    // This element is laid out through setLayout with its coordinates and gets no setPosition call
    private void addSeparator(int x, int y, int padWidth, int padHeight, LayerComposer composer, ColorSet colors) {
        TextElement element = new TextElement();

        element.setColors(colors);
        element.setLayout(x, y);
        element.setLetterSpacing(1f);
        element.setMask(maskPrimary);
        // Pad template with base * plus a space, drawn in data10 at text scale 1.3 with letter
        // spacing 1.
        element.setPadTemplate(new PadTemplate().withBase("*").addChar(" "));
        element.setFont(getContext(), "external_data/data10");
        element.setWidth(padWidth);
        element.setTextScale(1.3f);
        element.setHeight(padHeight);
        element.setValue(new SeparatorText());

        composer.addOverlay(element);
    }

    /**
     * Same layout, colour rules and hooks as addAmPmMarks. Colour rule changes need to
     * be made in both.
     */
    private void addAmPmMarksAlt(LayerComposer composer, int width, int height, int x, int pmY, int amY, ColorSet colors) {
        // buildFrontLayer calls this copy with secondaryColors, and buildBackLayer calls
        // addAmPmMarks with primaryColors.
        ColorSet twelveHourColors = new ColorSet();
        ColorSet dimColors = new ColorSet();
        ColorSet twentyFourHourColors = new ColorSet();

        if("12H".equals(timeFormat) || "12H_NO_ZERO_FRONT".equals(timeFormat)) {
            twelveHourColors.color = "#EF00FF80";
            twelveHourColors.background = "#16000000";
            twelveHourColors.ambientColor = accentColors.ambientColor;
            twelveHourColors.ambientBackground = accentColors.ambientBackground;

            dimColors.color = "#16000000";
            dimColors.background = "#16000000";
            dimColors.ambientColor = accentColors.ambientBackground;
            dimColors.ambientBackground = accentColors.ambientBackground;

            twentyFourHourColors.color = "#16000000";
            twentyFourHourColors.background = "#16000000";
            twentyFourHourColors.ambientColor = accentColors.ambientBackground;
            twentyFourHourColors.ambientBackground = accentColors.ambientBackground;
        } else {
            twelveHourColors.color = "#16000000";
            twelveHourColors.background = "#16000000";
            twelveHourColors.ambientColor = accentColors.ambientBackground;
            twelveHourColors.ambientBackground = accentColors.ambientBackground;

            dimColors.color = "#16000000";
            dimColors.background = "#16000000";
            dimColors.ambientColor = accentColors.ambientBackground;
            dimColors.ambientBackground = accentColors.ambientBackground;

            twentyFourHourColors.color = "#EF00FF80";
            twentyFourHourColors.background = "#16000000";
            twentyFourHourColors.ambientColor = accentColors.ambientBackground;
            twentyFourHourColors.ambientBackground = accentColors.ambientBackground;
        }

        TextElement padelt = new TextElement();

        padelt.setTypeface(Typeface.create(Typeface.MONOSPACE,Typeface.BOLD));
        padelt.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        padelt.setRotation(0f);
        padelt.setValue(new ConstantText("P"));
        padelt.setPosition(x,pmY);
        padelt.setWidth(width);
        padelt.setHeight(height);
        padelt.setMask(maskPrimary);
        padelt.setDrawHook(new PmMarkHook(this, composer, padelt,
                twelveHourColors,dimColors));
        padelt.setColors(colors);
        composer.addOverlay(padelt);


        TextElement padelt2 = new TextElement();

        padelt2.setTypeface(Typeface.create(Typeface.MONOSPACE,Typeface.BOLD));
        padelt2.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        padelt2.setRotation(0f);
        padelt2.setValue(new ConstantText("A"));
        padelt2.setPosition(x,amY);
        padelt2.setMask(maskPrimary);
        padelt2.setWidth(width);
        padelt2.setHeight(height);

        padelt2.setDrawHook(new AmMarkHook(this, composer, padelt2,
                twelveHourColors));
        padelt2.setColors(colors);
        composer.addOverlay(padelt2);
    }

    /**
     * Adds the step count in data03 at pixel coordinates, fitted to a template with sample text 8,
     * masked by maskPrimary and drawn through ColorModeHook.
     */
    private void addStepCounter(int x, int y, int padWidth, int padHeight, LayerComposer composer, ColorSet colors) {
        TextElement element = new TextElement();

        element.setColors(colors);
        element.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        element.setRotation(0.0f);
        element.setFitToTemplate(true);
        element.setSampleText("8");
        element.setMask(maskPrimary);
        element.setFont(getContext(), "external_data/data03");
        element.setLetterSpacing(0.1f);
        element.setTextScale(1.0f);
        element.setWidth(padWidth);
        element.setHeight(padHeight);
        element.setDrawHook(new ColorModeHook(this));

        element.setPosition(x,y);
        element.setValue(new StepCountText());
        composer.addOverlay(element);
    }

    private void addTimeFormatLabel(int x, int y, int padWidth, int padHeight, LayerComposer composer, ColorSet colors) {
        // Time24hFormat is the starting value, so null or an unknown timeFormat shows 24-hour time
        // with no shift. Only the literal 24H also gets the shift.
        UnitValue textFormat = new Time24hFormat();

        int shift = 0;

        if("12H".equals(timeFormat)) {
            textFormat = new Time12hFormat();
        } else if ("12H_NO_ZERO_FRONT".equals(timeFormat)) {
            textFormat = new Time12hNoZeroFormat();
        } else if ("24H".equals(timeFormat)) {
            textFormat = new Time24hFormat();
            // 2 * scaleFactor, truncated, gives 2 pixels at 320 and 1 at 280.
            shift = (int)(2 * scaleFactor);
        }

        TextElement element = new TextElement();

        element.setColors(colors);
        element.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        element.setRotation(0.0f);

        ShadowConfig shadow = new ShadowConfig();
        shadow.strength = 0.2f;
        shadow.enabled = true;
        element.setShadow(shadow);

        element.setMask(maskPrimary);
        element.setSampleText("8");
        element.setLetterSpacing(0.1f);
        element.setTextScale(1.2f);
        element.setFont(getContext(), "external_data/data03");
        element.setWidth(padWidth);
        element.setHeight(padHeight);
        element.setBaselineOffset((int)(-2 * scaleFactor));
        // The shift is added to the x coordinate.
        element.setPosition(shift + x,y);
        element.setValue(textFormat);

        element.setDrawHook(new ColorModeHook(this));
        composer.addOverlay(element);
    }

    private void addSpeedLabel(int x, int y, int width, int height, LayerComposer composer, ColorSet colors) {

        // METER_PER_SEC is the fallback for any value other than the three GPS strings. The
        // getLayers default, GPS_MPH, picks miles per hour.
        SpeedValue unitValue = new SpeedValue(SpeedUnit.METER_PER_SEC, true);
        if ("GPS_KMPH".equals(gpsSpeedUnit)) {
            unitValue = new SpeedValue(SpeedUnit.KILO_METER_PER_HOUR, true);
        } else if ("GPS_MPH".equals(gpsSpeedUnit)) {
            unitValue = new SpeedValue(SpeedUnit.MILES_PER_HOUR, true);
        } else if ("GPS_KNOTS".equals(gpsSpeedUnit)) {
            unitValue = new SpeedValue(SpeedUnit.KNOT, true);
        }

        TextElement padelt = new TextElement();


        padelt.setColors(colors);
        padelt.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        padelt.setRotation(0f);

        ShadowConfig shadow = new ShadowConfig();
        // Speed, altitude, sunrise and sunset use shadow strength 0.4, twice the 0.2 used by the
        // time, icon and spec-built elements.
        shadow.strength = 0.4f;
        shadow.enabled = true;
        padelt.setShadow(shadow);

        padelt.setMask(maskPrimary);
        padelt.setSampleText("8");
        padelt.setLetterSpacing(0.1f);
        padelt.setTextScale(1.2f);
        padelt.setFont(getContext(), "external_data/data03");
        padelt.setWidth(width);
        padelt.setHeight(height);

        padelt.setPosition(x, y);
        padelt.setValue(unitValue);
        padelt.setDrawHook(new ColorModeHook(this));
        composer.addOverlay(padelt);
    }

    private void addAltitudeLabel(int x, int y, int width, int height, LayerComposer composer, ColorSet colors) {
        // Feet unless the value is exactly ALT_METERS. The getLayers default, ALT_FEETS, and null
        // both give feet.
        DistanceValue unitValue = new DistanceValue(DistanceUnit.FEET, true);
        if ("ALT_METERS".equals(altitudeUnit)) {
            unitValue = new DistanceValue(DistanceUnit.METER, true);
        }

        TextElement padelt = new TextElement();


        padelt.setColors(colors);
        padelt.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        padelt.setRotation(0f);

        ShadowConfig shadow = new ShadowConfig();
        shadow.strength = 0.4f;
        shadow.enabled = true;
        padelt.setShadow(shadow);

        padelt.setMask(maskPrimary);
        padelt.setSampleText("8");
        padelt.setLetterSpacing(0.1f);
        padelt.setTextScale(1.2f);
        padelt.setFont(getContext(), "external_data/data03");
        padelt.setWidth(width);
        padelt.setHeight(height);

        padelt.setPosition(x, y);
        padelt.setValue(unitValue);
        padelt.setDrawHook(new ColorModeHook(this));
        composer.addOverlay(padelt);
    }

    private void addSunriseLabel(int x, int y, int width, int height, LayerComposer composer, ColorSet colors) {
        // SunriseTime12h stays in place for both 12-hour strings and for any value other than 24H,
        // null included. Only 24H switches to the 24-hour form.
        UnitValue textFormat = new SunriseTime12h();
        if("12H".equals(timeFormat) || "12H_NO_ZERO_FRONT".equals(timeFormat)) {
        } else if ("24H".equals(timeFormat)) {
            textFormat = new SunriseTime24h();
        }

        TextElement element = new TextElement();

        element.setColors(colors);
        element.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        element.setRotation(0.0f);

        ShadowConfig shadow = new ShadowConfig();
        shadow.strength = 0.4f;
        shadow.enabled = true;
        element.setShadow(shadow);

        element.setMask(maskPrimary);
        element.setSampleText("8");
        element.setLetterSpacing(0.1f);
        element.setTextScale(1.2f);
        element.setFont(getContext(), "external_data/data03");
        element.setWidth(width);
        element.setHeight(height);
        element.setPosition(x,y);
        element.setValue(textFormat);
        element.setDrawHook(new ColorModeHook(this));
        composer.addOverlay(element);
    }

    private void addSunsetLabel(int x, int y, int width, int height, LayerComposer composer, ColorSet colors) {
        // Same rule as sunrise: only the exact string 24H selects SunsetTime24h, and every other
        // value keeps the 12-hour form.
        UnitValue textFormat = new SunsetTime12h();
        if("12H".equals(timeFormat) || "12H_NO_ZERO_FRONT".equals(timeFormat)) {
        } else if ("24H".equals(timeFormat)) {
            textFormat = new SunsetTime24h();
        }

        TextElement element = new TextElement();

        element.setColors(colors);
        element.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        element.setRotation(0.0f);


        ShadowConfig shadow = new ShadowConfig();
        shadow.strength = 0.4f;
        shadow.enabled = true;
        element.setShadow(shadow);

        element.setMask(maskPrimary);
        element.setSampleText("8");
        element.setLetterSpacing(0.1f);
        element.setTextScale(1.2f);
        element.setFont(getContext(), "external_data/data03");
        element.setWidth(width);
        element.setHeight(height);

        element.setPosition(x,y);
        element.setValue(textFormat);

        element.setDrawHook(new ColorModeHook(this));
        composer.addOverlay(element);
    }

    /**
     * Builds a text element from the given spec, using the spec's font when one is named.
     */
    public TextElement buildTextElement(final TextSpec text) {

        // TextSpec holds design units. Each is multiplied by scaleFactor and truncated, so a width
        // of 7.56 becomes 7 at 320 and 6 at 280.
        int width = (int)(text.width * scaleFactor);
        int height = (int)(text.height * scaleFactor);
        int x = (int)(text.x * scaleFactor);
        int y = (int)(text.y * scaleFactor);

        TextElement element = new TextElement();
        element.setValue(text.value);

        // The path is built even when fontName is null, but it is only used after the null check
        // below.
        String fontPath = "external_data/" + text.fontName;

        // Pad template with base 8 plus c and f, shared with buildOptionalTextElement.
        PadTemplate padHelper = new PadTemplate().withBase("8").addChar("c").addChar("f");
        element.setPadTemplate(padHelper);
        if (text.fontName != null) {
            element.setFont(getContext(), fontPath);
        }
        element.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        element.setRotation(text.rotation);

        ShadowConfig shadow = new ShadowConfig();
        shadow.enabled = true;
        shadow.strength = 0.2f;
        element.setShadow(shadow);


        element.setMask(maskPrimary);

        // 1.0 is set first, so a null spec scale leaves the element at 1.0; a non-null scale
        // replaces it below.
        element.setTextScale(1.0f);
        element.setPosition(x, y);
        if (text.scale != null) {
            element.setTextScale(text.scale.floatValue());
        }
        element.setWidth(width);
        element.setHeight(height);
        element.setDrawHook(new ColorModeHook(this));
        // The element always gets accentColors, whatever colours the caller uses elsewhere; the
        // pressure and wind speed values get their colours only from here.
        element.setColors(accentColors);
        return element;
    }

    /**
     * Builds a bold monospace text element; the spec's font is only applied when useFont is set.
     */
    public TextElement buildOptionalTextElement(final TextSpec text, boolean useFont) {

        int width = (int) (text.width * scaleFactor);
        int height = (int) (text.height * scaleFactor);
        int x = (int) (text.x * scaleFactor);
        int y = (int) (text.y * scaleFactor);

        TextElement element = new TextElement();
        element.setValue(text.value);

        String fontPath = "external_data/" + text.fontName;
        PadTemplate padHelper = new PadTemplate().withBase("8").addChar("c").addChar("f");
        element.setPadTemplate(padHelper);
        // The font is applied only when fontName is set and useFont is true. buildPlainTextElement
        // passes false, so its specs never load a font.
        if (text.fontName != null && useFont) {
            element.setFont(getContext(), fontPath);
        }
        // Every element from this method gets the monospace bold typeface, set after any font.
        element.setTypeface(Typeface.create(Typeface.MONOSPACE,Typeface.BOLD));
        element.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
        element.setRotation(text.rotation);

        ShadowConfig shadow = new ShadowConfig();
        shadow.enabled = true;
        shadow.strength = 0.2f;
        element.setShadow(shadow);

        element.setMask(maskPrimary);

        element.setLetterSpacing(0.1f);
        element.setPosition(x, y);
        // No 1.0 default is set here, unlike buildTextElement, so a null scale leaves
        // TextElement's own starting scale.
        if (text.scale != null) {
            element.setTextScale(text.scale.floatValue());
        }
        element.setWidth(width);
        element.setHeight(height);
        element.setDrawHook(new ColorModeHook(this));
        element.setColors(accentColors);
        return element;
    }

    public TextElement buildIconElement(final IconSpec icon) {
        // Icon specs are scaled the same way, so a 10.24 by 16 box becomes 10 by 16 pixels at 320
        // and 8 by 14 at 280.
        int width = (int)(icon.width * scaleFactor);
        int height = (int)(icon.height * scaleFactor);
        int x = (int)(icon.x * scaleFactor);
        int y = (int)(icon.y * scaleFactor);

        TextElement element = new TextElement();
        element.setValue(icon.value);

        String fontPath = "external_data/" + icon.fontName;
        // Sample text 8 is used for fitting, and setFitToTemplate is turned on further down.
        element.setSampleText("8");
        if (icon.fontName != null) {
            element.setFont(getContext(), fontPath);
        }

        // relative placement is measured from the horizontal centre of the screen
        if (icon.relative) {
            element.setLayout(TextElement.FROM_CENTER, TextElement.FROM_TOP);
            // x is scaled first, then half the screen width in pixels is taken off. Tomorrow's
            // column at 158.4 design units gives 158 - 160 = -2 at 320 and 138 - 140 = -2 at 280.
            element.setPosition(x - (screenWidth / 2), y);
        } else {
            element.setLayout(TextElement.FROM_LEFT, TextElement.FROM_TOP);
            element.setPosition(x, y);
        }
        element.setRotation(icon.rotation);
        element.setFitToTemplate(true);
        if (icon.scale != null) {
            element.setTextScale(icon.scale.floatValue());
        }
        element.setWidth(width);
        element.setHeight(height);

        element.setDrawHook(new ColorModeHook(this));
        element.setColors(accentColors);
        return element;
    }

    /**
     * Picks the scale factor and drawables for the supported screen sizes (320x320 and 280x280).
     */
    public void applyScreenLayout() {
        // Only exact 320x320 and 280x280 screens are handled. On any other size nothing here is
        // assigned, so scaleFactor and every drawable field keep their previous values.
        if (screenWidth == 320 && screenHeight == 320) {
            scaleFactor = 1.0f;
            blankOverlay = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            colorBackground = net.talvezo.aw.watchface.af05.R.drawable.af05_ro320_col_bg_pat00;
            blankOverlayCopy = blankOverlay;
            monoBackground = net.talvezo.aw.watchface.af05.R.drawable.af05_ro320_mono_bg_pat00;

            // BG_DEFAULT and any unlisted value keep the pattern drawable. Each of BG_01 to BG_07
            // replaces it with the transparent drawable.
            if (!"BG_DEFAULT".equals(backgroundImage)) {
                if ("BG_01".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                } else if ("BG_02".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                } else if ("BG_03".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                } else if ("BG_04".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                } else if ("BG_05".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                } else if ("BG_06".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                } else if ("BG_07".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                }
            }

            blankBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            blankBackgroundCopy = blankBackground;

            windIcon = net.talvezo.aw.watchface.af05.R.drawable.af05_ro320_col_rotator_wind_cut_140px_from_top;
            windIconMono = net.talvezo.aw.watchface.af05.R.drawable.af05_ro320_mono_rotator_wind_cut_140px_from_top;
            heartRateIcon = net.talvezo.aw.watchface.af05.R.drawable.af05_ro320_col_rotator_heartrate_cut_120px_from_top;
            heartRateIconMono = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            batteryIcon = net.talvezo.aw.watchface.af05.R.drawable.af05_ro320_col_rotator_battery_cut_126px_from_top;
            // batteryIconAlt mirrors batteryIcon at 320. buildNeedleLayer reads batteryIcon and
            // batteryIconMono for both battery hands.
            batteryIconAlt = batteryIcon;
            batteryIconMono = net.talvezo.aw.watchface.af05.R.drawable.af05_ro320_mono_rotator_battery_cut_126px_from_top;

            hourDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            hourDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            hourDigitC = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            minuteDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            minuteDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            secondDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            secondDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            dayDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            dayDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            monthDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            monthDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            yearDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            yearDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;

            // Cleared first so repeated calls keep iconIds and tickIds at 20 entries.
            iconIds.clear();
            tickIds.clear();
            for (int i = 0; i < 20; i++) {
                if(i < 3) {
                    iconIds.add(net.talvezo.aw.watchface.af05.R.drawable.transparent);
                } else {
                    iconIds.add(net.talvezo.aw.watchface.af05.R.drawable.transparent);
                }
                tickIds.add(net.talvezo.aw.watchface.af05.R.drawable.transparent);
            }
            blankTileA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            blankTileB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            blankTileC = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            blankTileD = net.talvezo.aw.watchface.af05.R.drawable.transparent;

        } else if (screenWidth == 280 && screenHeight == 280) {
            // 280 / 320 = 0.875, the factor by which every design coordinate and size is
            // multiplied on this screen.
            scaleFactor = 280 / 320f;
            blankOverlay = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            // At 280 the colour and mono backgrounds both start as transparent, so each BG choice
            // below assigns the drawable colorBackground already holds.
            colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            blankOverlayCopy = blankOverlay;
            monoBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;

            if (!"BG_DEFAULT".equals(backgroundImage)) {
                if ("BG_01".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                } else if ("BG_02".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                } else if ("BG_03".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                } else if ("BG_04".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                } else if ("BG_05".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                } else if ("BG_06".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                } else if ("BG_07".equals(backgroundImage)) {
                    colorBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
                }
            }

            blankBackground = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            blankBackgroundCopy = blankBackground;

            heartRateIcon = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            heartRateIconMono = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            // The wind hand keeps the ro320 drawables at 280. Its width and height are scaled
            // separately in buildNeedleLayer.
            windIcon = net.talvezo.aw.watchface.af05.R.drawable.af05_ro320_col_rotator_wind_cut_140px_from_top;
            windIconMono = net.talvezo.aw.watchface.af05.R.drawable.af05_ro320_mono_rotator_wind_cut_140px_from_top;
            batteryIcon = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            batteryIconAlt = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            batteryIconMono = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            hourDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            hourDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            hourDigitC = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            minuteDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            minuteDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            secondDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            secondDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            dayDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            dayDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            monthDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            monthDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            yearDigitA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            yearDigitB = net.talvezo.aw.watchface.af05.R.drawable.transparent;

            iconIds.clear();
            tickIds.clear();
            for (int i = 0; i < 20; i++) {
                if(i < 3) {
                    iconIds.add(net.talvezo.aw.watchface.af05.R.drawable.transparent);
                } else {
                    iconIds.add(net.talvezo.aw.watchface.af05.R.drawable.transparent);
                }
                tickIds.add(net.talvezo.aw.watchface.af05.R.drawable.transparent);
            }
            blankTileA = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            blankTileB = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            blankTileC = net.talvezo.aw.watchface.af05.R.drawable.transparent;
            blankTileD = net.talvezo.aw.watchface.af05.R.drawable.transparent;
        }
    }

    /**
     * Reads the preferences, applies the screen layout and builds the front and back layers.
     */
    @Override
    public List getLayers() {
        // The shared FaceState instance is marked active before any preference is read or layer
        // built.
        FaceState.getInstance().setActive(true);

        // plainColors is set only in this block, not in the draw mode branches below, so its
        // ambient colour stays #FFFFFFFF even in ALWAYS_DRAWING_COLORED_MODE.
        primaryColors.color = "#EF00FF80";
        primaryColors.background = "#16000000";
        primaryColors.ambientColor = "#FFFFFFFF";
        primaryColors.ambientBackground = "#00000000";

        secondaryColors.color = "#EF00FF80";
        secondaryColors.background = "#16000000";
        secondaryColors.ambientColor = "#FFFFFFFF";
        secondaryColors.ambientBackground = "#00000000";

        accentColors.color = "#EF00FF80";
        accentColors.background = "#00000000";
        accentColors.ambientColor = "#FFFFFFFF";
        accentColors.ambientBackground = "#00000000";

        plainColors.color = "#EF00FF80";
        plainColors.background = "";
        plainColors.ambientColor = "#FFFFFFFF";
        plainColors.ambientBackground = "";

        // Each read falls back to its literal default when the key is missing. The fields then
        // hold these strings for the helpers that build the layers.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        timeFormat = prefs.getString("android_wear_wface_extra_prop_time_format_value", "12H_NO_ZERO_FRONT");
        // The draw mode default comes from PreferenceDefaults. Only ALWAYS_DRAWING_COLORED_MODE
        // changes the colour sets and backgrounds below.
        drawMode = prefs.getString("android_wear_wface_extra_prop_always_draw_specific_mode_value", PreferenceDefaults.DEFAULT_DRAW_MODE);
        colorMode = prefs.getString("android_wear_wface_extra_prop_always_draw_black_white_mode_value", "DRAWING_COLORED_MODE");
        temperatureUnit = prefs.getString("android_wear_wface_extra_prop_weather_temperature_unit_value", "FAHRENHEIT");
        pressureUnit = prefs.getString("android_wear_wface_extra_prop_weather_pressure_unit_value", "INCH_HG");
        this.windSpeedUnit = prefs.getString("android_wear_wface_extra_prop_weather_wind_speed_unit_value", "MPH");
        dateFormat = prefs.getString("android_wear_wface_extra_prop_date_format_type01_value", "mmdd");
        backgroundImage = prefs.getString("android_wear_wface_extra_prop_select_background_image_value", "BG_DEFAULT");
        altitudeUnit = prefs.getString("android_wear_wface_extra_prop_altitude_unit_value", "ALT_FEETS");
        gpsSpeedUnit = prefs.getString("android_wear_wface_extra_prop_gps_moving_speed_unit_value", "GPS_MPH");

        // Must follow the preference reads, because backgroundImage picks the colour background,
        // and must precede the layer builders, which read scaleFactor and the drawable fields.
        applyScreenLayout();

        // Any value other than ALWAYS_DRAWING_COLORED_MODE takes the else branch, which repeats
        // the colours set at the top of this method. The colour sets must be final before the
        // layers are built, because addAmPmMarks and addAmPmMarksAlt read accentColors'
        // strings at build time.
        if ("ALWAYS_DRAWING_COLORED_MODE".equals(drawMode)) {
            primaryColors.color = "#EF00FF80";
            primaryColors.background = "#16000000";
            primaryColors.ambientColor = "#EF00FF80";
            primaryColors.ambientBackground = "#16000000";

            secondaryColors.color = "#EF00FF80";
            secondaryColors.background = "#16000000";
            secondaryColors.ambientColor = "#EF00FF80";
            secondaryColors.ambientBackground = "#16000000";

            accentColors.color = "#EF00FF80";
            accentColors.background = "#00000000";
            accentColors.ambientColor = "#EF00FF80";
            accentColors.ambientBackground = "#00000000";

            // The LayerSpec then carries the same drawable as both its primary and secondary
            // background.
            monoBackground = colorBackground;

        } else {
            primaryColors.color = "#EF00FF80";
            primaryColors.background = "#16000000";
            primaryColors.ambientColor = "#FFFFFFFF";
            primaryColors.ambientBackground = "#00000000";

            secondaryColors.color = "#EF00FF80";
            secondaryColors.background = "#16000000";
            secondaryColors.ambientColor = "#FFFFFFFF";
            secondaryColors.ambientBackground = "#00000000";

            accentColors.color = "#EF00FF80";
            accentColors.background = "#00000000";
            accentColors.ambientColor = "#FFFFFFFF";
            accentColors.ambientBackground = "#00000000";
        }

        maskSecondary.radius = 1 * scaleFactor;
        maskSecondary.offsetX = 0 * scaleFactor;
        maskSecondary.offsetY = 0 * scaleFactor;
        maskSecondary.color = Color.parseColor("#ffff6666");
        maskSecondary.enabled = true;

        // Clearing first keeps repeated getLayers calls at exactly two layers in the shared list.
        layers.clear();

        // Front is built before back. The back builder then rewrites maskPrimary and maskAlertOff,
        // the same objects the front elements were given.
        layers.add(buildFrontLayer());

        layers.add(buildBackLayer());

        attachLayers(layers);
        return layers;
    }

    public TextElement buildPlainTextElement(final TextSpec text) {
        // Used for the wind unit text, whose spec has no font name, so the element relies on the
        // monospace bold typeface set by buildOptionalTextElement.
        return buildOptionalTextElement(text, false);
    }

    /**
     * Builds the first layer with the time, date, weather, sensor values, forecast and gauges.
     */
    public LayerComposer buildFrontLayer() {
        LayerComposer layer = new LayerComposer(screenWidth, screenHeight);

        // maskPrimary is enabled here with radius and offsets of 2 units. buildBackLayer later
        // overwrites these same fields.
        maskPrimary.radius = 2 * scaleFactor;
        maskPrimary.offsetX = 2 * scaleFactor;
        maskPrimary.offsetY = 2 * scaleFactor;
        maskPrimary.color = Color.parseColor("#ffffffff");
        maskPrimary.enabled = true;
        maskPrimary.filled = false;

        maskAlertOff.radius = 2 * scaleFactor;
        maskAlertOff.offsetX = 1 * scaleFactor;
        maskAlertOff.offsetY = 1 * scaleFactor;
        maskAlertOff.color = Color.parseColor("#ffff6666");
        maskAlertOff.enabled = false;

        int tempLeft = (int)(scaleFactor * 218.0f);
        int tempTop = (int)(scaleFactor * 119.0f);
        int tempWidth = (int)(scaleFactor * 7.0f * 1.2f);
        int tempHeight = (int)(scaleFactor * 12.0f * 1.2f);

        int hilowLeft = (int)(scaleFactor * 273.0f);
        int hilowTop = (int)(scaleFactor * 119.0f);
        int hilowWidth = (int)(scaleFactor * 7.0f * 1.2f);
        int hilowHeight = (int)(scaleFactor * 12.0f * 1.2f);

        int iconLeft = (int)(scaleFactor * 108.0f);
        int iconTop = (int)(scaleFactor * 186.0f);
        int iconWidth = (int)(scaleFactor * 17.0f * 0.364f);
        int iconHeight = (int)(scaleFactor * 36.0f * 0.364f);

        // At 320 the date box is 7 by 14 at (87, 142), with the separator at 128 and the step
        // counter at 168 on the same row.
        int dateLeft = (int)(scaleFactor * 87.0f);
        int dateTop = (int)(scaleFactor * 142.0f);
        int dateWidth = (int)(scaleFactor * 21.0f * 0.42f * 0.8f);
        int dateHeight = (int)(scaleFactor * 44.0f * 0.42f * 0.8f);

        int separatorLeft = (int)(scaleFactor * 128.0f);
        int separatorTop = (int)(scaleFactor * 142.0f);
        int separatorWidth = (int)(scaleFactor * 28.0f * 0.23f * 1.0f);
        int separatorHeight = (int)(scaleFactor * 34.0f * 0.23f * 1.0f);

        // At 320 the hour label box is 18 by 31 at (88, 114). At 280 it is 16 by 27 at (77, 99),
        // each product truncated.
        int hourLeft = (int)(scaleFactor * 88.0f);
        int hourTop = (int)(scaleFactor * 114.0f);
        int hourWidth = (int)(scaleFactor * 36.0f * 0.52f);
        int hourHeight = (int)(scaleFactor * 60.0f * 0.52f);

        int stepLeft = (int)(scaleFactor * 168.0f);
        int stepTop = (int)(scaleFactor * 142.0f);
        int stepWidth = (int)(scaleFactor * 28.0f * 0.23f);
        int stepHeight = (int)(scaleFactor * 62.0f * 0.23f);

        int minuteSecondLeft = (int)(scaleFactor * 20.0f);
        int minuteSecondTop = (int)(scaleFactor * 105.0f);
        int minuteSecondWidth = (int)(scaleFactor * 48.0f);
        int minuteSecondHeight = (int)(scaleFactor * 48.0f);

        int hourMinuteLeft = (int)(scaleFactor * 20.0f);
        int hourMinuteTop = (int)(scaleFactor * 110.0f);
        int hourMinuteWidth = (int)(scaleFactor * 48.0f);
        int hourMinuteHeight = (int)(scaleFactor * 48.0f);

        int amPmWidth = (int)(18.0f * scaleFactor * 0.6f);
        int amPmHeight = (int)(19.0f * scaleFactor * 0.6f);
        int amPmLeft = (int)(171.0f * scaleFactor);
        int amPmTop = (int)(112.0f * scaleFactor);

        int altitudeLeft = (int)(scaleFactor * 230.0f);
        int altitudeTop = (int)(scaleFactor * 175.0f);
        int altitudeWidth = (int)(scaleFactor * 12.0f * 0.7f);
        int altitudeHeight = (int)(scaleFactor * 20.0f * 0.7f);

        int speedLeft = (int)(scaleFactor * 230.0f);
        int speedTop = (int)(scaleFactor * 199.0f);
        int speedWidth = (int)(scaleFactor * 12.0f * 0.7f);
        int speedHeight = (int)(scaleFactor * 20.0f * 0.7f);

        int sunriseLeft = (int)(scaleFactor * 203.0f);
        int sunriseTop = (int)(scaleFactor * 122.0f);
        int sunriseWidth = (int)(scaleFactor * 36.0f * 0.18f);
        int sunriseHeight = (int)(scaleFactor * 66.0f * 0.18f);

        int sunsetLeft = (int)(scaleFactor * 203.0f);
        int sunsetTop = (int)(scaleFactor * 145.0f);
        int sunsetWidth = (int)(scaleFactor * 36.0f * 0.18f);
        int sunsetHeight = (int)(scaleFactor * 66.0f * 0.18f);

        int humidLeft = (int)(76.0f * scaleFactor);
        int humidTop = (int)(64.0f * scaleFactor);

        int precipitationLeft = (int)(137.0f * scaleFactor);
        int precipitationTop = (int)(64.0f * scaleFactor);

        int conditionIconLeft = (int)(scaleFactor * 200.0f);
        int conditionIconTop = (int)(scaleFactor * 51.0f);
        int conditionIconWidth = (int)(scaleFactor * 35.0f * 0.33f);
        int conditionIconHeight = (int)(scaleFactor * 64.0f * 0.33f);

        // The helpers called here take the pixel values computed above. addPressureBar, addWindBar
        // and the TextSpec elements further down take design units instead.
        addTimeFormatLabel(hourLeft, hourTop,hourWidth, hourHeight, layer, secondaryColors);

        addStepCounter(stepLeft, stepTop, stepWidth, stepHeight, layer, secondaryColors);

        addSeparator(separatorLeft, separatorTop, separatorWidth, separatorHeight, layer, secondaryColors);

        addDateLabel(dateLeft, dateTop,dateWidth, dateHeight, layer, secondaryColors);

        // At 320 the P and A marks get a 10 by 11 box at (171, 112). At 280 they get a 9 by 9 box
        // at (149, 98).
        addAmPmMarksAlt(layer,amPmWidth,amPmHeight, amPmLeft, amPmTop, amPmTop, secondaryColors);

        // Two elements share each position. The data19 position carries the hour and then the
        // minute; the data18 position carries the minute and then the second. Only the seconds
        // element passes false for drawnWhileDimmed.
        addFormattedLabel(hourMinuteLeft, hourMinuteTop, hourMinuteWidth, hourMinuteHeight, layer, "external_data/data19", new HourDigits('0'), true, primaryColors);

        addFormattedLabel(minuteSecondLeft, minuteSecondTop, minuteSecondWidth, minuteSecondHeight, layer, "external_data/data18", new MinuteDigits('0'), true, primaryColors);

        addFormattedLabel(hourMinuteLeft, hourMinuteTop, hourMinuteWidth, hourMinuteHeight, layer, "external_data/data19", new MinuteDigits('0'), true, primaryColors);

        addFormattedLabel(minuteSecondLeft, minuteSecondTop, minuteSecondWidth, minuteSecondHeight, layer, "external_data/data18", new SecondDigits('0'), false, primaryColors);

        addSunriseLabel(sunriseLeft, sunriseTop,sunriseWidth, sunriseHeight, layer, primaryColors);

        addSunsetLabel(sunsetLeft, sunsetTop,sunsetWidth, sunsetHeight, layer, primaryColors);

        // Both percent labels share plainColors and row 64, and are sized inside addPercentLabel.
        addPercentLabel(plainColors,layer,new HumidityValue(),humidLeft,humidTop);

        addPercentLabel(plainColors,layer,new PrecipitationValue(),precipitationLeft,precipitationTop);

        // Design units, scaled in buildTextElement into a 7 by 6 box at (277, 120) at 320.
        addPressureBar(layer, 7.56f, 6.3f, 277, 120);

        addIconLabel(conditionIconLeft,conditionIconTop,conditionIconWidth,conditionIconHeight,layer,new WeatherConditionValue(), primaryColors);

        // A 7.2 by 6 box at (196, 249) with text scale 1.1. At 280 it becomes 6 by 5 at (171,
        // 217).
        addWindBar(layer, 7.2000003f, 6.0f, 196, 249, 1.1f);

        // The wind direction number, in data03, goes in a 7.92 unit square at (259, 235). useFont
        // is true, and the monospace typeface is then set as well.
        TextSpec windDirectionText = new TextSpec("data03", new WeatherValue(WeatherField.WIND_DIRECTION_NUMBER,""), 7.2000003f * 1.1f, 7.2000003f * 1.1f, 259, 235);
        windDirectionText.scale = 1.1f;
        layer.addOverlay(buildOptionalTextElement(windDirectionText, true));

        // The unit text sits 20 design units below the wind speed value, in an 8.64 by 7.2 box at
        // text scale 1.2.
        float unitWidth = 7.2000003f * 1.2f;
        float unitHeight = 6 * 1.2f;
        int unitX = 196;
        int unitY = 249 + 20;

        new WeatherValue(WeatherField.WIND_DIRECTION_NAME);
        ConstantText windSpeedText = null;
        // Same branch order as addWindBar, so the printed unit matches the speed field: MPH, KMPH
        // and KNOTS, otherwise metres per second.
        if ("MPH".equals(this.windSpeedUnit)) {
            windSpeedText = new ConstantText("MPH");
        } else if ("KMPH".equals(this.windSpeedUnit)) {
            windSpeedText = new ConstantText("km/H");
        } else if ("KNOTS".equals(this.windSpeedUnit)) {
            windSpeedText = new ConstantText("kn");
        } else {
            windSpeedText = new ConstantText("m/s");
        }

        TextSpec unitSpec = new TextSpec(null, windSpeedText, unitWidth, unitHeight, unitX, unitY);

        unitSpec.scale = 1.2f;
        layer.addOverlay(buildPlainTextElement(unitSpec));

        addAltitudeLabel(altitudeLeft, altitudeTop, altitudeWidth, altitudeHeight, layer, primaryColors);
        addSpeedLabel(speedLeft, speedTop, speedWidth, speedHeight, layer, primaryColors);
        // addForecast places its icons relative to the screen centre, unlike the other labels on
        // this layer.
        addForecast(layer);
        // The needle dial is added as a group after all text overlays.
        layer.addGroup(buildNeedleLayer());
        LayerSpec backgroundSpec = new LayerSpec();
        // Drawables chosen by applyScreenLayout, with monoBackground replaced by colorBackground
        // in the always-coloured mode.
        backgroundSpec.primaryId = colorBackground;
        backgroundSpec.secondaryId =  monoBackground;
        CachedBitmapLayer bitmapLayer = new CachedBitmapLayer(getContext(),backgroundSpec);
        // Caching is switched off for this layer before its background is set.
        layer.cacheEnabled = false;
        layer.setBackground(bitmapLayer);

        return layer;
    }

    /**
     * Builds the second layer with a smaller time, date and step display.
     */
    public LayerComposer buildBackLayer() {
        LayerComposer layer = new LayerComposer(screenWidth, screenHeight);

        // Turns maskPrimary off and zeroes its offsets before the back elements are added. It is
        // the same object buildFrontLayer configured.
        maskPrimary.radius = 2 * scaleFactor;
        maskPrimary.offsetX = 0 * scaleFactor;
        maskPrimary.offsetY = 0 * scaleFactor;
        maskPrimary.color = Color.parseColor("#20ffffff");
        maskPrimary.enabled = false;
        maskPrimary.filled = false;

        maskAlertOff.radius = 2 * scaleFactor;
        maskAlertOff.offsetX = 1 * scaleFactor;
        maskAlertOff.offsetY = 1 * scaleFactor;
        maskAlertOff.color = Color.parseColor("#ffff6666");
        maskAlertOff.enabled = false;

        // At 320 the smaller date is 5 by 11 at (108, 266), the separator 5 by 6 at (139, 266) and
        // the step count 5 by 11 at (170, 266).
        int dateLeft = (int)(scaleFactor * 108.0f);
        int dateTop = (int)(scaleFactor * 266.0f);
        int dateWidth = (int)(scaleFactor * 21.0f * 0.34f * 0.8f);
        int dateHeight = (int)(scaleFactor * 44.0f * 0.34f * 0.8f);

        int separatorLeft = (int)(scaleFactor * 139.0f);
        int separatorTop = (int)(scaleFactor * 266.0f);
        int separatorWidth = (int)(scaleFactor * 28.0f * 0.18f * 1.0f);
        int separatorHeight = (int)(scaleFactor * 34.0f * 0.18f * 1.0f);

        // The hour label is 14 by 24 at (111, 239) at 320, against 18 by 31 on the front layer.
        int hourLeft = (int)(scaleFactor * 111.0f);
        int hourTop = (int)(scaleFactor * 239.0f);
        int hourWidth = (int)(scaleFactor * 36.0f * 0.4f);
        int hourHeight = (int)(scaleFactor * 60.0f * 0.4f);

        int stepLeft = (int)(scaleFactor * 170.0f);
        int stepTop = (int)(scaleFactor * 266.0f);
        int stepWidth = (int)(scaleFactor * 28.0f * 0.18f);
        int stepHeight = (int)(scaleFactor * 62.0f * 0.18f);

        int minuteSecondLeft = (int)(scaleFactor * 53.0f);
        int minuteSecondTop = (int)(scaleFactor * 232.0f);
        int minuteSecondWidth = (int)(scaleFactor * 40.0f);
        int minuteSecondHeight = (int)(scaleFactor * 40.0f);

        int hourMinuteLeft = (int)(scaleFactor * 53.0f);
        int hourMinuteTop = (int)(scaleFactor * 236.0f);
        int hourMinuteWidth = (int)(scaleFactor * 40.0f);
        int hourMinuteHeight = (int)(scaleFactor * 40.0f);

        // The A and P boxes are 6 by 6 at (175, 238) at 320. At 280, 18 * 0.875 * 0.36 = 5.67 and
        // 19 * 0.875 * 0.36 = 5.985 both truncate to 5.
        int amPmWidth = (int)(18.0f * scaleFactor * 0.36f);

        int amPmHeight = (int)(19.0f * scaleFactor * 0.36f);

        int amPmLeft = (int)(175.0f * scaleFactor);

        int amPmTop = (int)(238.0f * scaleFactor);

        addTimeFormatLabel(hourLeft, hourTop,hourWidth, hourHeight, layer, primaryColors);

        addStepCounter(stepLeft, stepTop, stepWidth, stepHeight, layer, primaryColors);

        addSeparator(separatorLeft, separatorTop, separatorWidth, separatorHeight, layer, primaryColors);

        addDateLabel(dateLeft, dateTop,dateWidth, dateHeight, layer, primaryColors);

        // The back layer uses addAmPmMarks with primaryColors, where the front uses the Alt copy
        // with secondaryColors.
        addAmPmMarks(layer,amPmWidth, amPmHeight, amPmLeft, amPmTop, amPmTop, primaryColors);

        // The same four overlapping digit elements as on the front, in 40 unit boxes at x 53.
        // Again only the seconds element passes false.
        addFormattedLabel(hourMinuteLeft, hourMinuteTop, hourMinuteWidth, hourMinuteHeight, layer, "external_data/data19", new HourDigits('0'), true, primaryColors);

        addFormattedLabel(minuteSecondLeft, minuteSecondTop, minuteSecondWidth, minuteSecondHeight, layer, "external_data/data18", new MinuteDigits('0'), true, primaryColors);

        addFormattedLabel(hourMinuteLeft, hourMinuteTop, hourMinuteWidth, hourMinuteHeight, layer, "external_data/data19", new MinuteDigits('0'), true, primaryColors);

        addFormattedLabel(minuteSecondLeft, minuteSecondTop, minuteSecondWidth, minuteSecondHeight, layer, "external_data/data18", new SecondDigits('0'), false, primaryColors);



        // No background, dial or cache setting is applied to this layer.
        return layer;
    }

    /** Builds the dial with the rotating wind, heart rate and battery hands, placed around the design centre. */
    public Group buildNeedleLayer() {
        // The point is built from the design size, not the screen size, and updateCenter receives
        // scaleFactor alongside it.
        Point point = new Point(designWidth, designHeight);

        DialLayer dialLayer = new DialLayer(getContext());

        new GaugeCanvas(getContext(), (int) (designWidth * scaleFactor), (int) (designHeight * scaleFactor), scaleFactor);

        GradientArc gradientSpec = new GradientArc(getContext(), designWidth, designHeight, scaleFactor);
        gradientSpec.clearStops();
        gradientSpec.addStop("#ff0000", 0f);
        gradientSpec.addStop("#ff5b02", 13.500001f);
        gradientSpec.addStop("#ffec48", 45f);

        ArcSpec renderSpec = new ArcSpec();
        renderSpec.direction = ArcDirection.ANTI_CLOCKWISE_LEFT_TURN;
        renderSpec.light = ArcLight.CENTER_LIGHT;
        renderSpec.strokeWidth = 10f;
        renderSpec.startAngle = -54f;
        renderSpec.centerX = 160f;
        renderSpec.centerY = 160f;
        renderSpec.radius = 143f;

        gradientSpec.setSpec(renderSpec);


        GradientArc gradientSpec2 = new GradientArc(getContext(), designWidth, designHeight, scaleFactor);
        gradientSpec2.clearStops();
        gradientSpec2.addStop("#ff0000", 0f);
        gradientSpec2.addStop("#ff5b02", 13.500001f);
        gradientSpec2.addStop("#ffec48", 45f);

        ArcSpec renderSpec2 = new ArcSpec();
        renderSpec2.direction = ArcDirection.CLOCKWISE_RIGHT_TURN;
        renderSpec2.light = ArcLight.CENTER_LIGHT;
        renderSpec2.strokeWidth = 10f;
        renderSpec2.startAngle = 126f;
        renderSpec2.centerX = 160f;
        renderSpec2.centerY = 160f;
        renderSpec2.radius = 143f;

        gradientSpec2.setSpec(renderSpec2);




        GradientArc gradientSpec3 = new GradientArc(getContext(), designWidth, designHeight, scaleFactor);
        gradientSpec3.clearStops();
        gradientSpec3.addStop("#dd0000", 0f);
        gradientSpec3.addStop("#ee0000", 19.5f);
        gradientSpec3.addStop("#ff0000", 65f);

        ArcSpec renderSpec3 = new ArcSpec();
        renderSpec3.direction = ArcDirection.ANTI_CLOCKWISE_LEFT_TURN;
        renderSpec3.light = ArcLight.CENTER_LIGHT;
        renderSpec3.strokeWidth = 8f;
        renderSpec3.startAngle = 5f;
        renderSpec3.centerX = 160f;
        renderSpec3.centerY = 160f;
        renderSpec3.radius = 147f;

        gradientSpec3.setSpec(renderSpec3);

        GradientArc gradientSpec4 = new GradientArc(getContext(), designWidth, designHeight, scaleFactor);
        gradientSpec4.clearStops();
        gradientSpec4.addStop("#dd0000", 0f);
        gradientSpec4.addStop("#ee0000", 19.5f);
        gradientSpec4.addStop("#ff0000", 65f);

        ArcSpec renderSpec4 = new ArcSpec();
        renderSpec4.direction = ArcDirection.CLOCKWISE_RIGHT_TURN;
        renderSpec4.light = ArcLight.CENTER_LIGHT;
        renderSpec4.strokeWidth = 8f;
        renderSpec4.startAngle = 185f;
        renderSpec4.centerX = 160f;
        renderSpec4.centerY = 160f;
        renderSpec4.radius = 147f;

        gradientSpec4.setSpec(renderSpec4);

        GradientArc gradientSpec5 = new GradientArc(getContext(), designWidth, designHeight, scaleFactor);
        gradientSpec5.clearStops();
        gradientSpec5.addStop("#f00000", 0f);
        gradientSpec5.addStop("#f00000", 360f);

        ArcSpec renderSpec5 = new ArcSpec();
        renderSpec5.direction = ArcDirection.CLOCKWISE_RIGHT_TURN;
        renderSpec5.light = ArcLight.CENTER_LIGHT;
        renderSpec5.strokeWidth = 6f;
        renderSpec5.startAngle = -90f;
        renderSpec5.centerX = 160f;
        renderSpec5.centerY = 160f;
        renderSpec5.radius = 118f;

        gradientSpec5.setSpec(renderSpec5);

        // Size and offset are scaled, giving 13 pixels at (258, 137) on a 320 screen.
        ScaledImage imageLayer = new ScaledImage(getContext(), imageSize * scaleFactor);
        imageLayer.setOffset(imageX * scaleFactor, imageY * scaleFactor);
        imageLayer.setInteractiveColor("#EFFF8000");
        imageLayer.setShadowEnabled(false);

        // The overlay is constructed with this face and the scaled image layer.
        dialLayer.setFaceOverlay(new DayCircleOverlay(this, imageLayer));

        dialLayer.updateCenter(point, scaleFactor);

        LayerConfig windHand = new LayerConfig();
        windHand.colorImage = windIcon;
        windHand.monoImage = windIconMono;
        // At 280 this hand's box becomes 280 by 245 pixels.
        windHand.width = (int) (320 * scaleFactor);
        windHand.height = (int) (280 * scaleFactor);
        // Start and end differ by exactly 360 degrees. 64 frames give 5.625 degrees a frame, and
        // the 2.8125 added to both ends is half of that step.
        windHand.startAngle = 90 + 2.8125f;
        windHand.endAngle = 450 + 2.8125f;
        windHand.frameCount = 64;
        // Centre offsets are scaled, while angles and frame counts are not.
        windHand.centerX = 81 * scaleFactor;
        windHand.centerY = 96 * scaleFactor;
        windHand.setAnimation(new WindRotator(this));
        dialLayer.addHand(windHand);

        LayerConfig heartRateHand = new LayerConfig();
        heartRateHand.colorImage = heartRateIcon;
        heartRateHand.monoImage = heartRateIconMono;
        heartRateHand.width = (int) (320 * scaleFactor);
        heartRateHand.height = (int) (240 * scaleFactor);
        // 10 frames over 360 degrees is 36 degrees a frame, and the 18 added to both ends is half
        // of that step.
        heartRateHand.startAngle = 90 + 18f;
        heartRateHand.endAngle = 450 + 18f;
        heartRateHand.frameCount = 10;
        heartRateHand.centerX = 61 * scaleFactor;
        heartRateHand.centerY = -97 * scaleFactor;
        heartRateHand.setAnimation(new HeartRateRotator(this));
        dialLayer.addHand(heartRateHand);

        // The tens and units hands share drawables, size, angles and frame count. They differ only
        // in centerX, -68 against -6, and in their animation object.
        LayerConfig batteryTensHand = new LayerConfig();
        batteryTensHand.colorImage = batteryIcon;
        batteryTensHand.monoImage = batteryIconMono;
        batteryTensHand.width = (int) (320 * scaleFactor);
        batteryTensHand.height = (int) (252 * scaleFactor);
        batteryTensHand.startAngle = 90 + 18f;
        batteryTensHand.endAngle = 450 + 18f;
        batteryTensHand.frameCount = 10;
        batteryTensHand.centerX = -68f * scaleFactor;
        batteryTensHand.centerY = -97f * scaleFactor;
        batteryTensHand.setAnimation(new BatteryTensRotator(this));
        dialLayer.addHand(batteryTensHand);

        LayerConfig batteryUnitsHand = new LayerConfig();
        batteryUnitsHand.colorImage = batteryIcon;
        batteryUnitsHand.monoImage = batteryIconMono;
        batteryUnitsHand.width = (int) (320 * scaleFactor);
        batteryUnitsHand.height = (int) (252 * scaleFactor);
        batteryUnitsHand.startAngle = 90 + 18f;
        batteryUnitsHand.endAngle = 450 + 18f;
        batteryUnitsHand.frameCount = 10;
        batteryUnitsHand.centerX = -6f * scaleFactor;
        batteryUnitsHand.centerY = -97f * scaleFactor;
        batteryUnitsHand.setAnimation(new BatteryUnitsRotator(this));
        dialLayer.addHand(batteryUnitsHand);



        // blankOverlay is the transparent drawable at both supported sizes.
        dialLayer.setSelected(blankOverlay);

        Group configuredLayer = new Group();
        configuredLayer.setContent(dialLayer);
        // (int)(scaleFactor * 160) minus half the screen gives 160 - 160 = 0 at 320 and 140 - 140
        // = 0 at 280, so the dial moves only if centerX or centerY change.
        configuredLayer.setOffsetX((int) (scaleFactor * centerX) - (screenWidth / 2));
        configuredLayer.setOffsetY((int) (scaleFactor * centerY) - (screenHeight / 2));

        return configuredLayer;
    }

    /**
     * Null until the first getTimeZones call.
     */
    private List timeZones = null;

    /** Returns the local time zone and UTC, created on first use. */
    @Override
    public List getTimeZones() {
        // The list is built once and the same object is returned afterwards, with the local zone
        // at index 0 and UTC at index 1.
        if (timeZones == null) {

            timeZones = new ArrayList<TimeZoneSpec>();
            timeZones.add(new TimeZoneSpec());
            timeZones.add(new TimeZoneSpec("UTC"));
        }

        return timeZones;
    }
}
