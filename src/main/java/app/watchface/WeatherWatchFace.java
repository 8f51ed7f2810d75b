/*
 * Builds a weather and time watch face on BaseWatchFace. buildLayerComposer reads display options
 * from the default SharedPreferences and calls loadResources, which picks the scale factor and
 * drawable ids for 320x320 or 280x280 screens. It then sets the colour schemes and builds two
 * LayerComposer stacks, which it stores in the layers list and passes to setLayers. Small add
 * helpers fill each stack with TextElement overlays; they take positions on a 320-unit design grid
 * multiplied by scale, and most attach a format object and a callback. The primary stack also
 * carries weather readings, four forecast columns, a rotator composition and a cached background
 * bitmap; the secondary stack repeats the time and date block lower down. Units, drawable ids,
 * shared mask objects and colour schemes are instance state written before the builders read it,
 * so the order of calls in buildLayerComposer matters.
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

import net.talvezo.aw.watchface.af05.R;
import net.talvezo.aw.watchface.session.FaceSession;
import net.talvezo.config.Defaults;
import net.talvezo.data.cache.CacheState;
import net.talvezo.draw.text.style.MaskConfig;
import net.talvezo.draw.text.style.ShadowSettings;
import net.talvezo.draw.text.style.TextBuilder;
import net.talvezo.face.engine.base.BaseWatchFace;
import net.talvezo.drawmode.CachedBitmapLayer;
import net.talvezo.face.layer.FaceComposition;
import net.talvezo.drawmode.LayerComposer;
import net.talvezo.face.render.LayerConfig;
import net.talvezo.face.render.LayerSpec;
import net.talvezo.render.dial.DialLayer;
import net.talvezo.face.layer.gauge.GaugeCanvas;
import net.talvezo.face.layer.gauge.arc.GaugeFactory;
import net.talvezo.face.layer.gauge.arc.ring.GaugeBuilder;
import net.talvezo.face.layer.gauge.arc.ring.GaugeSpec;
import net.talvezo.face.layer.gauge.arc.ring.GaugeStyle;
import net.talvezo.face.layer.gauge.arc.ring.TurnDirection;
import net.talvezo.face.layer.indicator.ImageLayer;
import net.talvezo.face.layer.indicator.RenderBuilder;
import net.talvezo.face.layer.widget.format.DayFirstFormat;
import net.talvezo.face.layer.widget.format.DigitFormat;
import net.talvezo.face.layer.widget.format.FillerFormat;
import net.talvezo.face.layer.widget.format.Hour12Format;
import net.talvezo.face.layer.widget.format.Hour12NoZeroFormat;
import net.talvezo.face.layer.widget.format.Hour24Format;
import net.talvezo.face.layer.widget.format.MonthFirstFormat;
import net.talvezo.face.layer.widget.format.StringLabel;
import net.talvezo.face.layer.widget.format.ZeroPaddedDigit;
import net.talvezo.face.layer.widget.format.ZeroPaddedDigitAlt;
import net.talvezo.face.layer.widget.format.ZeroPaddedDigitAlt2;
import net.talvezo.face.unit.DistanceUnit;
import net.talvezo.face.unit.DistanceValue;
import net.talvezo.face.unit.SpeedUnit;
import net.talvezo.face.unit.SpeedValue;
import net.talvezo.face.layer.widget.percent.PercentFormat;
import net.talvezo.face.layer.widget.percent.PercentFormatAlt;
import net.talvezo.face.layer.widget.pressure.PressureFormat;
import net.talvezo.face.layer.widget.text.ColorScheme;
import net.talvezo.face.layer.widget.text.TextElement;
import net.talvezo.face.layer.widget.weather.DataRef;
import net.talvezo.face.layer.widget.weather.DataType;
import net.talvezo.face.layer.widget.weather.ForecastDay;
import net.talvezo.face.layer.widget.weather.MinuteFormat;
import net.talvezo.face.layer.widget.weather.MinuteFormat24;
import net.talvezo.face.layer.widget.weather.SecondFormat;
import net.talvezo.face.layer.widget.weather.SecondFormat24;
import net.talvezo.face.layer.widget.weather.SensorValue;
import net.talvezo.face.layer.widget.weather.WindMetric;
import net.talvezo.face.layer.widget.weather.WindValue;
import net.talvezo.time.provider.TimeZoneOption;
import net.talvezo.time.provider.UnitValue;

public class WeatherWatchFace extends BaseWatchFace {
	private static String shadowColor = "#50000000";
	private static String highlightColor = "#35FFFFFF";
	/**
	 * Static, so every instance of the face shares these four ids; loadResources reassigns all of
	 * them for each recognised screen size.
	 */
	private static int tileA = R.drawable.transparent;
	private static int tileB = R.drawable.transparent;
	private static int tileC = R.drawable.transparent;
	private static int tileD = R.drawable.transparent;
	/**
	 * Background choice read from preferences in buildLayerComposer; loadResources compares it
	 * with BG_DEFAULT and BG_01 to BG_07 to decide backgroundImage.
	 */
	private String backgroundKey;
	private String alwaysDrawMode;
	String blackWhiteMode;
	/**
	 * Drawable ids set by loadResources and copied into the LayerSpec of the cached background
	 * bitmap in buildPrimaryLayer. In ALWAYS_DRAWING_COLORED_MODE the mono id is overwritten with
	 * the colour id.
	 */
	int backgroundImage;
	int monoBackgroundImage;
	int overlayImage;
	int overlayImageCopy;
	int auxImage;
	int auxImageCopy;
	/**
	 * Frame strip used by three of the four hands in buildRotatorLayer; the Copy field mirrors it
	 * once loadResources has run.
	 */
	int batteryRotator;
	int batteryRotatorCopy;
	int batteryRotatorMono;
	int iconA = R.drawable.transparent;
	int iconB = R.drawable.transparent;
	int iconC = R.drawable.transparent;
	int iconD = R.drawable.transparent;
	int iconE = R.drawable.transparent;
	int iconF = R.drawable.transparent;
	int iconG = R.drawable.transparent;
	int iconH = R.drawable.transparent;
	int iconI = R.drawable.transparent;
	int iconJ = R.drawable.transparent;
	int iconK = R.drawable.transparent;
	int iconL = R.drawable.transparent;
	int iconM = R.drawable.transparent;
	int heartRateRotator = 0;
	int heartRateRotatorMono = 0;
	/**
	 * These start at 0 and get drawable ids only in loadResources, so buildRotatorLayer must run
	 * after it.
	 */
	int windRotator = 0;
	int windRotatorMono = 0;
	final float outerRadius = 64.0F;
	final float innerRadius = 50.0F;
	float labelSize = 28.0F;
	ColorScheme primaryColors;
	ColorScheme secondaryColors;
	private ColorScheme accentColors;
	private ColorScheme plainColors;
	/**
	 * Holds the two built stacks. It is created once as a CopyOnWriteArrayList, and
	 * buildLayerComposer clears and refills this same instance each time rather than replacing it.
	 */
	final List layers;
	private String temperatureUnit;
	/**
	 * loadResources clears and refills this list with 20 drawable ids.
	 */
	private List iconIds;
	private List tickIds;
	final boolean animated = true;
	String timeFormat;
	private String dateFormat;
	private String windSpeedUnit;
	private String pressureUnit;
	private String spareUnit;
	private String gpsSpeedUnit;
	private String altitudeUnit;
	/**
	 * Nearly every text element built here receives this object. buildPrimaryLayer and
	 * buildSecondaryLayer each rewrite its fields before creating their elements, so the values it
	 * holds depend on which builder ran last.
	 */
	final MaskConfig textMask;
	final MaskConfig highlightMask;
	final MaskConfig auxMask;
	final MaskConfig markerMask;
	/**
	 * Position and radius of the interactive ImageLayer in 320-unit coordinates; buildRotatorLayer
	 * multiplies all three by scale.
	 */
	float overlayX;
	float overlayY;
	float overlayRadius;
	private CacheState cacheState;
	private final GaugeFactory gaugeFactory;

	/**
	 * Design size in unscaled units. buildRotatorLayer passes it to every GaugeBuilder together
	 * with scale, and multiplies it by scale for the GaugeCanvas.
	 */
	private int canvasWidth;
	private int canvasHeight;

	/**
	 * Design centre. buildRotatorLayer scales it and subtracts half the real screen size to get
	 * the composition offset.
	 */
	private float centerX;
	private float centerY;
	final RenderBuilder renderBuilder;
	/**
	 * Filled lazily by getTimeZones; null means the list has not been built yet.
	 */
	private List zones;

	/**
	 * Builds a data-driven text element from a spec in 320-unit coordinates, multiplying each of
	 * its four size and position values by scale and truncating to int. The flag decides whether
	 * the spec's image under external_data/ is loaded, and only when imageName is non-null. A null
	 * spec.scale leaves the element's scale untouched. Colours always come from accentColors and
	 * masking from textMask.
	 */
	public TextElement createConditionalText(TextElementSpec spec, boolean flag)
	{
		int x = (int)(spec.x * scale);
		int y = (int)(spec.y * scale);
		int width = (int)(spec.width * scale);
		int height = (int)(spec.height * scale);
		TextElement element = new TextElement();
		element.setFormat(spec.format);
		// String concatenation turns a null imageName into a path ending in null; the path is used
		// only after the null check below.
		String imagePath = (new StringBuilder()).append("external_data/").append(spec.imageName).toString();
		// Sample text is 8 followed by c and f, the same sample createDefaultText uses.
		element.setText((new TextBuilder()).append("8").add("c").add("f"));
		if(spec.imageName != null && flag)
			element.setImage(getContext(), imagePath);
		element.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
		element.setOffset(-10002, -10003);
		element.setAlpha(spec.alpha);
		ShadowSettings shadowsettings = new ShadowSettings();
		shadowsettings.enabled = true;
		shadowsettings.radius = 0.2F;
		element.setShadow(shadowsettings);
		element.setMask(textMask);
		element.setLetterSpacing(0.1F);
		element.setPosition(width, height);
		if(spec.scale != null)
			element.setScale(spec.scale.floatValue());
		element.setWidth(x);
		element.setHeight(y);
		element.setCallback(new ConditionalTextCallback(this));
		element.setColors(accentColors);
		return element;
	}

	/**
	 * Variant of createConditionalText with the single sample 8 and no flag: an image is loaded
	 * whenever imageName is non-null, and the centred mode serves the forecast columns. In centred
	 * mode the first position coordinate is reduced by half the face width (this.width / 2). For
	 * example, a scaled value of 35 on a 320 face becomes 35 - 160 = -125, and a different first
	 * offset argument is used.
	 */
	public TextElement createIconElement(IconElementSpec spec)
	{
		int x = (int)(spec.x * scale);
		int y = (int)(spec.y * scale);
		int width = (int)(spec.width * scale);
		int height = (int)(spec.height * scale);
		TextElement element = new TextElement();
		element.setFormat(spec.format);
		String imagePath = (new StringBuilder()).append("external_data/").append(spec.imageName).toString();
		element.setText("8");
		if(spec.imageName != null)
			element.setImage(getContext(), imagePath);
		if(spec.centered)
		{
			element.setOffset(-10000, -10003);
			element.setPosition(width - this.width / 2, height);
		} else
		{
			element.setOffset(-10002, -10003);
			element.setPosition(width, height);
		}
		element.setAlpha(spec.alpha);
		element.setShadowEnabled(true);
		if(spec.scale != null)
			element.setScale(spec.scale.floatValue());
		element.setWidth(x);
		element.setHeight(y);
		element.setCallback(new IconCallback(this));
		element.setColors(accentColors);
		return element;
	}

	/**
	 * Passes false, so no image is ever loaded through this path, even when the spec names one.
	 */
	public TextElement createTextElement(TextElementSpec textelementspec)
	{
		return createConditionalText(textelementspec, false);
	}

	/**
	 * Only allocates state and sets 320-unit layout defaults; scale, drawables and preference
	 * values are filled later by buildLayerComposer and loadResources.
	 */
	public WeatherWatchFace()
	{
		textMask = new MaskConfig();
		highlightMask = new MaskConfig();
		auxMask = new MaskConfig();
		markerMask = new MaskConfig();
		// Overlay geometry in the 320-unit design space, scaled later in buildRotatorLayer.
		overlayX = 265.0F;
		overlayY = 135.0F;
		overlayRadius = 13.0F;
		cacheState = new CacheState();
		gaugeFactory = new GaugeFactory();
		canvasWidth = 320;
		canvasHeight = 320;
		centerX = 160.0F;
		centerY = 160.0F;
		renderBuilder = new RenderBuilder();
		zones = null;
		primaryColors = new ColorScheme();
		secondaryColors = new ColorScheme();
		accentColors = new ColorScheme();
		plainColors = new ColorScheme();
		layers = new CopyOnWriteArrayList();
		temperatureUnit = null;
		iconIds = new ArrayList();
		tickIds = new ArrayList();
		timeFormat = null;
		dateFormat = null;
		windSpeedUnit = null;
		pressureUnit = null;
		spareUnit = null;
		gpsSpeedUnit = null;
		altitudeUnit = null;
	}

	/**
	 * Adds an overlay whose image path arrives through the text parameter and whose coordinates
	 * arrive already scaled. Alpha starts at 0, and the flag is forwarded unchanged to
	 * FlaggedLabelCallback. Both stack builders call it four times, passing true three times and
	 * false once.
	 */
	private void addBoundLabel(int x, int y, int width, int height, LayerComposer composer, String text, UnitValue format, boolean flag, ColorScheme colors)
	{
		TextElement element = new TextElement();
		element.setColors(colors);
		element.setOffset(-10002, -10003);
		element.setAlpha(0.0F);
		element.setImage(getContext(), text);
		element.setScale(1.0F);
		element.setWidth(width);
		element.setHeight(height);
		element.setPosition(x, y);
		element.setFormat(format);
		element.setCallback(new FlaggedLabelCallback(this, flag));
		composer.addOverlay(element);
	}

	private void addDateLabel(int x, int y, int width, int height, LayerComposer composer, ColorScheme colors)
	{
		TextElement element = new TextElement();
		element.setColors(colors);
		element.setOffset(-10002, -10003);
		element.setShadowEnabled(true);
		element.setText((new TextBuilder()).append("8").add(" "));
		element.setMask(textMask);
		element.setLetterSpacing(0.1F);
		element.setScale(1.0F);
		element.setImage(getContext(), "external_data/data03");
		element.setWidth(width);
		element.setHeight(height);
		element.setPosition(x, y);
		// Only the exact value ddmm selects DayFirstFormat; mmdd, null and any other string all
		// fall back to MonthFirstFormat.
		if("mmdd".equals(dateFormat))
			element.setFormat(new MonthFirstFormat());
		else
		if("ddmm".equals(dateFormat))
			element.setFormat(new DayFirstFormat());
		else
			element.setFormat(new MonthFirstFormat());
		composer.addOverlay(element);
	}

	/**
	 * Generic formatted readout, used for pressure in buildPrimaryLayer, with ForecastCallback
	 * attached.
	 */
	private void addFormattedLabel(int x, int y, int width, int height, LayerComposer composer, UnitValue format, ColorScheme colors)
	{
		TextElement element = new TextElement();
		element.setColors(colors);
		element.setOffset(-10002, -10003);
		element.setAlpha(0.0F);
		ShadowSettings shadowsettings = new ShadowSettings();
		shadowsettings.radius = 0.2F;
		shadowsettings.enabled = true;
		element.setShadow(shadowsettings);
		element.setMask(textMask);
		element.setText(" ");
		element.setLetterSpacing(0.1F);
		element.setScale(1.2F);
		element.setImage(getContext(), "external_data/data03");
		element.setWidth(width);
		element.setHeight(height);
		// Negative spacing of -2 units times scale, truncated toward zero: -2 at scale 1 and -1 at
		// scale 0.875 (-1.75).
		element.setSpacing((int)(-2.0F * scale));
		element.setPosition(x, y);
		element.setFormat(format);
		element.setCallback(new ForecastCallback(this));
		composer.addOverlay(element);
	}

	// Four forecast columns: target time, weather icon and temperature per day
	private void addForecastRows(LayerComposer composer)
	{
		for(int day = 0; day < 4; day++)
		{
			// Column x in 320-unit space is 35.2 + 38.4 * day, giving 35.2, 73.6 and 112.0 for
			// days 0 to 2. Day 3 would be 150.4 and gets the extra 8-unit shift below, ending at
			// 158.4.
			float x = 35.2F + 48.0F * day * 0.8F;
			ForecastDay forecastDay;
			// Only indexes 0 to 2 go through ForecastDay.fromIndex; the fourth column reuses
			// TOMORROW.
			if(day < 3)
				forecastDay = ForecastDay.fromIndex(day);
			else
			{
				forecastDay = ForecastDay.TOMORROW;
				x += 8.0F;
			}
			// Rows step by 20.8 from 177.6 and are nudged by the trailing constants: time row at
			// 180.6, icon row at 196.4 (line below), temperature row at 216.2.
			float timeY = 0.0F * 20.800001F + 177.6F + 3.0F;
			DataRef timeRef = new DataRef(DataType.TARGET_TIME, forecastDay);
			IconElementSpec timeSpec = new IconElementSpec(null, timeRef, 10.240001F * 0.9F, 0.9F * 16.0F, x, timeY);
			timeSpec.scale = 1.0F;
			timeSpec.alpha = 0.0F;
			timeSpec.centered = true;
			composer.addOverlay(createIconElement(timeSpec));
			DataRef iconRef = new DataRef(DataType.WEATHER_ICON, forecastDay);
			// The icon comes from image set data06, and its column x sits 3.2 units left of the
			// time and temperature rows.
			IconElementSpec iconSpec = new IconElementSpec("data06", iconRef, 10.240001F, 16.0F, x - 3.2F, 1.0F * 20.800001F + 177.6F - 2.0F);
			iconSpec.scale = 1.3F;
			iconSpec.alpha = 0.0F;
			iconSpec.centered = true;
			composer.addOverlay(createIconElement(iconSpec));
			float temperatureY = 2.0F * 20.800001F + 177.6F - 3.0F;
			float widthFactor = 1.0F;
			DataRef temperatureRef;
			// Any column whose ForecastDay is TOMORROW, at least the fourth, uses the high/low
			// temperature types and a 0.9 width factor (10.24 * 0.9, about 9.2). In both branches
			// only the exact value FAHRENHEIT picks the F types; null or any other string yields
			// Celsius.
			if(forecastDay == ForecastDay.TOMORROW)
			{
				widthFactor = 0.9F;
				temperatureRef = "FAHRENHEIT".equals(temperatureUnit)
						? new DataRef(DataType.TEMPERATURE_F_HIGH_LOW, forecastDay)
						: new DataRef(DataType.TEMPERATURE_C_HIGH_LOW, forecastDay);
			} else
			{
				temperatureRef = "FAHRENHEIT".equals(temperatureUnit)
						? new DataRef(DataType.TEMPERATURE_F, forecastDay)
						: new DataRef(DataType.TEMPERATURE_C, forecastDay);
			}
			IconElementSpec temperatureSpec = new IconElementSpec("data03", temperatureRef, widthFactor * 10.240001F, 1.0F * 16.0F, x, temperatureY);
			temperatureSpec.scale = 1.3F;
			temperatureSpec.alpha = 0.0F;
			temperatureSpec.centered = true;
			composer.addOverlay(createIconElement(temperatureSpec));
		}
	}

	/**
	 * Adds a SensorValue readout through createDefaultText, so the arguments are in 320-unit space
	 * and are scaled there.
	 */
	private void addSensorGauge(LayerComposer composer, float width, float height, float x, float y)
	{
		SensorValue sensorValue = new SensorValue();
		TextElementSpec spec = new TextElementSpec("data15", sensorValue, width, height, x, y);
		spec.scale = 1.0F;
		spec.alpha = 0.0F;
		composer.addOverlay(createDefaultText(spec));
	}

	private void addWindSpeedGauge(LayerComposer composer, float width, float height, float x, float y, float textScale)
	{
		// MPH, KMPH and KNOTS pick their WindMetric; null or any other value falls back to metres
		// per second. The unit label in buildPrimaryLayer uses the same four-way mapping, so the
		// two must change together.
		WindValue windValue = "MPH".equals(windSpeedUnit) ? new WindValue(WindMetric.WIND_SPEED_MPH, "")
				: "KMPH".equals(windSpeedUnit) ? new WindValue(WindMetric.WIND_SPEED_KILO_METER_PER_HOUR, "")
				: "KNOTS".equals(windSpeedUnit) ? new WindValue(WindMetric.WIND_SPEED_KNOTS, "")
				: new WindValue(WindMetric.WIND_SPEED_MPS, "");
		TextElementSpec spec = new TextElementSpec("data15", windValue, width, height, x, y);
		spec.scale = textScale;
		spec.alpha = 0.0F;
		composer.addOverlay(createDefaultText(spec));
	}

	/**
	 * Adds two StringLabel overlays, P and A, at the same x, each with a callback that receives
	 * the composer, its own element and colour schemes derived from accentColors. The scheme
	 * contents depend only on whether timeFormat is one of the two 12-hour values.
	 */
	private void addDayNameLabels(LayerComposer layercomposer, int size, int shadow, int primaryX, int primaryY, int shadowY, ColorScheme colors)
	{
		ColorScheme colorsone = new ColorScheme();
		ColorScheme colorstwo = new ColorScheme();
		ColorScheme colorsthree = new ColorScheme();
		// For 24H, null or unknown formats, colorsone gets primary #16000000 and
		// accentColors.background as text. For 12H or 12H_NO_ZERO_FRONT it gets primary #EF00FF80
		// and accentColors.text.
		if(!"12H".equals(timeFormat) && !"12H_NO_ZERO_FRONT".equals(timeFormat))
		{
			colorsone.primary = "#16000000";
			colorsone.shadow = "#16000000";
			colorsone.text = accentColors.background;
			colorsone.background = accentColors.background;
			colorstwo.primary = "#16000000";
			colorstwo.shadow = "#16000000";
			colorstwo.text = accentColors.background;
			colorstwo.background = accentColors.background;
			colorsthree.primary = "#EF00FF80";
			colorsthree.shadow = "#16000000";
			colorsthree.text = accentColors.background;
			colorsthree.background = accentColors.background;
		} else
		{
			colorsone.primary = "#EF00FF80";
			colorsone.shadow = "#16000000";
			colorsone.text = accentColors.text;
			colorsone.background = accentColors.background;
			colorstwo.primary = "#16000000";
			colorstwo.shadow = "#16000000";
			colorstwo.text = accentColors.background;
			colorstwo.background = accentColors.background;
			colorsthree.primary = "#16000000";
			colorsthree.shadow = "#16000000";
			colorsthree.text = accentColors.background;
			colorsthree.background = accentColors.background;
		}
		TextElement textelement = new TextElement();
		textelement.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
		textelement.setOffset(-10002, -10003);
		textelement.setAlpha(0.0F);
		textelement.setFormat(new StringLabel("P"));
		textelement.setPosition(primaryX, primaryY);
		textelement.setWidth(size);
		textelement.setHeight(shadow);
		textelement.setMask(textMask);
		textelement.setCallback(new WeekdayOneCallback(this, layercomposer, textelement, colorsone, colorstwo));
		textelement.setColors(colors);
		layercomposer.addOverlay(textelement);
		TextElement textelement1 = new TextElement();
		textelement1.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
		textelement1.setOffset(-10002, -10003);
		textelement1.setAlpha(0.0F);
		textelement1.setFormat(new StringLabel("A"));
		// Both callers pass the same value for primaryY and shadowY, so the P and A labels occupy
		// one spot.
		textelement1.setPosition(primaryX, shadowY);
		textelement1.setMask(textMask);
		textelement1.setWidth(size);
		textelement1.setHeight(shadow);
		textelement1.setCallback(new WeekdayTwoCallback(this, layercomposer, textelement1, colorsone));
		textelement1.setColors(colors);
		layercomposer.addOverlay(textelement1);
	}

	/**
	 * Same layout and scheme choice as addDayNameLabels, differing only in the Alt callback
	 * classes. buildPrimaryLayer uses this one and buildSecondaryLayer the other, so a layout
	 * change must be made in both.
	 */
	private void addDayNameLabelsAlt(LayerComposer layercomposer, int size, int shadow, int primaryX, int primaryY, int shadowY, ColorScheme colors)
	{
		ColorScheme colorsone = new ColorScheme();
		ColorScheme colorstwo = new ColorScheme();
		ColorScheme colorsthree = new ColorScheme();
		if(!"12H".equals(timeFormat) && !"12H_NO_ZERO_FRONT".equals(timeFormat))
		{
			colorsone.primary = "#16000000";
			colorsone.shadow = "#16000000";
			colorsone.text = accentColors.background;
			colorsone.background = accentColors.background;
			colorstwo.primary = "#16000000";
			colorstwo.shadow = "#16000000";
			colorstwo.text = accentColors.background;
			colorstwo.background = accentColors.background;
			colorsthree.primary = "#EF00FF80";
			colorsthree.shadow = "#16000000";
			colorsthree.text = accentColors.background;
			colorsthree.background = accentColors.background;
		} else
		{
			colorsone.primary = "#EF00FF80";
			colorsone.shadow = "#16000000";
			colorsone.text = accentColors.text;
			colorsone.background = accentColors.background;
			colorstwo.primary = "#16000000";
			colorstwo.shadow = "#16000000";
			colorstwo.text = accentColors.background;
			colorstwo.background = accentColors.background;
			colorsthree.primary = "#16000000";
			colorsthree.shadow = "#16000000";
			colorsthree.text = accentColors.background;
			colorsthree.background = accentColors.background;
		}
		TextElement textelement = new TextElement();
		textelement.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
		textelement.setOffset(-10002, -10003);
		textelement.setAlpha(0.0F);
		textelement.setFormat(new StringLabel("P"));
		textelement.setPosition(primaryX, primaryY);
		textelement.setWidth(size);
		textelement.setHeight(shadow);
		textelement.setMask(textMask);
		textelement.setCallback(new WeekdayOneAltCallback(this, layercomposer, textelement, colorsone, colorstwo));
		textelement.setColors(colors);
		layercomposer.addOverlay(textelement);
		TextElement textelement1 = new TextElement();
		textelement1.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
		textelement1.setOffset(-10002, -10003);
		textelement1.setAlpha(0.0F);
		textelement1.setFormat(new StringLabel("A"));
		textelement1.setPosition(primaryX, shadowY);
		textelement1.setMask(textMask);
		textelement1.setWidth(size);
		textelement1.setHeight(shadow);
		textelement1.setCallback(new WeekdayTwoAltCallback(this, layercomposer, textelement1, colorsone));
		textelement1.setColors(colors);
		layercomposer.addOverlay(textelement1);
	}

	private void addPercentLabel(ColorScheme colors, LayerComposer composer, UnitValue format, int x, int y)
	{
		// Sample text is 8 set through the builder's text field, then w, z and % added in that
		// order.
		TextBuilder textbuilder = new TextBuilder();
		textbuilder.text = "8";
		textbuilder.add("w");
		textbuilder.add("z");
		textbuilder.add("%");
		TextElement element = new TextElement();
		element.setColors(colors);
		element.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
		element.setOffset(-10002, -10003);
		element.setShadowEnabled(true);
		element.setText(textbuilder);
		element.setLetterSpacing(0.0F);
		element.setImage(getContext(), "external_data/data15");
		element.setScale(1.0F);
		// Size is 9 units times scale: 9 pixels at scale 1 and 7 at 0.875 (7.875 truncated). This
		// label sets no mask, unlike most others here.
		element.setWidth((int)(scale * 9.0F));
		element.setHeight((int)(scale * 9.0F));
		element.setCallback(new PercentLabelCallback(this));
		element.setPosition(x, y);
		element.setFormat(format);
		composer.addOverlay(element);
	}

	/**
	 * Passes x and y to setOffset instead of setPosition, uses the fixed FillerFormat and attaches
	 * no callback, unlike the other label builders.
	 */
	private void addDotLabel(int x, int y, int width, int height, LayerComposer composer, ColorScheme colors)
	{
		TextElement element = new TextElement();
		element.setColors(colors);
		element.setOffset(x, y);
		element.setLetterSpacing(1.0F);
		element.setMask(textMask);
		element.setText((new TextBuilder()).append("*").add(" "));
		element.setImage(getContext(), "external_data/data10");
		element.setWidth(width);
		element.setScale(1.3F);
		element.setHeight(height);
		element.setFormat(new FillerFormat());
		composer.addOverlay(element);
	}

	/**
	 * Single-digit label using DigitFormat and the data03 image; the coordinates arrive already
	 * scaled.
	 */
	private void addDigitLabel(int x, int y, int width, int height, LayerComposer composer, ColorScheme colors)
	{
		TextElement element = new TextElement();
		element.setColors(colors);
		element.setOffset(-10002, -10003);
		element.setAlpha(0.0F);
		element.setShadowEnabled(true);
		element.setText("8");
		element.setMask(textMask);
		element.setImage(getContext(), "external_data/data03");
		element.setLetterSpacing(0.1F);
		element.setScale(1.0F);
		element.setWidth(width);
		element.setHeight(height);
		element.setCallback(new DigitLabelCallback(this));
		element.setPosition(x, y);
		element.setFormat(new DigitFormat());
		composer.addOverlay(element);
	}

	/**
	 * Chooses the hour format from timeFormat. 12H and 12H_NO_ZERO_FRONT pick their 12-hour
	 * formats. 24H picks Hour24Format plus a right shift of (int)(2 * scale): 2 at scale 1 and 1
	 * at 0.875. Null or any unknown value keeps Hour24Format with no shift.
	 */
	private void addHourLabel(int x, int y, int width, int height, LayerComposer composer, ColorScheme colors)
	{
		UnitValue format = new Hour24Format();
		int hourOffset = 0;
		if("12H".equals(timeFormat))
			format = new Hour12Format();
		else
		if("12H_NO_ZERO_FRONT".equals(timeFormat))
			format = new Hour12NoZeroFormat();
		else
		if("24H".equals(timeFormat))
		{
			format = new Hour24Format();
			hourOffset = (int)(2.0F * scale);
		}
		TextElement element = new TextElement();
		element.setColors(colors);
		element.setOffset(-10002, -10003);
		element.setAlpha(0.0F);
		ShadowSettings shadowsettings = new ShadowSettings();
		shadowsettings.radius = 0.2F;
		shadowsettings.enabled = true;
		element.setShadow(shadowsettings);
		element.setMask(textMask);
		element.setText("8");
		element.setLetterSpacing(0.1F);
		element.setScale(1.2F);
		element.setImage(getContext(), "external_data/data03");
		element.setWidth(width);
		element.setHeight(height);
		element.setSpacing((int)(-2.0F * scale));
		element.setPosition(hourOffset + x, y);
		element.setFormat(format);
		element.setCallback(new HourLabelCallback(this));
		composer.addOverlay(element);
	}

	private void addSpeedLabel(int x, int y, int width, int height, LayerComposer composer, ColorScheme colors)
	{
		SpeedValue speedvalue = new SpeedValue(SpeedUnit.METER_PER_SEC, true);
		// GPS_KMPH, GPS_MPH and GPS_KNOTS pick their units; null or any other value keeps metres
		// per second. The second SpeedValue argument is true in every case.
		if("GPS_KMPH".equals(gpsSpeedUnit))
			speedvalue = new SpeedValue(SpeedUnit.KILO_METER_PER_HOUR, true);
		else
		if("GPS_MPH".equals(gpsSpeedUnit))
			speedvalue = new SpeedValue(SpeedUnit.MILES_PER_HOUR, true);
		else
		if("GPS_KNOTS".equals(gpsSpeedUnit))
			speedvalue = new SpeedValue(SpeedUnit.KNOT, true);
		TextElement element = new TextElement();
		element.setColors(colors);
		element.setOffset(-10002, -10003);
		element.setAlpha(0.0F);
		ShadowSettings shadowsettings = new ShadowSettings();
		shadowsettings.radius = 0.4F;
		shadowsettings.enabled = true;
		element.setShadow(shadowsettings);
		element.setMask(textMask);
		element.setText("8");
		element.setLetterSpacing(0.1F);
		element.setScale(1.2F);
		element.setImage(getContext(), "external_data/data03");
		element.setWidth(width);
		element.setHeight(height);
		element.setPosition(x, y);
		element.setFormat(speedvalue);
		element.setCallback(new SpeedLabelCallback(this));
		composer.addOverlay(element);
	}

	private void addAltitudeLabel(int x, int y, int width, int height, LayerComposer composer, ColorScheme colors)
	{
		DistanceValue distancevalue = new DistanceValue(DistanceUnit.FEET, true);
		// Only ALT_METERS switches to metres; the stored default ALT_FEETS and any other value
		// keep feet.
		if("ALT_METERS".equals(altitudeUnit))
			distancevalue = new DistanceValue(DistanceUnit.METER, true);
		TextElement element = new TextElement();
		element.setColors(colors);
		element.setOffset(-10002, -10003);
		element.setAlpha(0.0F);
		ShadowSettings shadowsettings = new ShadowSettings();
		shadowsettings.radius = 0.4F;
		shadowsettings.enabled = true;
		element.setShadow(shadowsettings);
		element.setMask(textMask);
		element.setText("8");
		element.setLetterSpacing(0.1F);
		element.setScale(1.2F);
		element.setImage(getContext(), "external_data/data03");
		element.setWidth(width);
		element.setHeight(height);
		element.setPosition(x, y);
		element.setFormat(distancevalue);
		element.setCallback(new AltitudeLabelCallback(this));
		composer.addOverlay(element);
	}

	private void addMinuteLabel(int x, int y, int width, int height, LayerComposer composer, ColorScheme colors)
	{
		UnitValue minuteformat = new MinuteFormat();
		// The condition holds only when timeFormat is exactly 24H, which selects MinuteFormat24;
		// every other value, null included, keeps MinuteFormat.
		if(!"12H".equals(timeFormat) && !"12H_NO_ZERO_FRONT".equals(timeFormat) && "24H".equals(timeFormat))
			minuteformat = new MinuteFormat24();
		TextElement element = new TextElement();
		element.setColors(colors);
		element.setOffset(-10002, -10003);
		element.setAlpha(0.0F);
		ShadowSettings shadowsettings = new ShadowSettings();
		shadowsettings.radius = 0.4F;
		shadowsettings.enabled = true;
		element.setShadow(shadowsettings);
		element.setMask(textMask);
		element.setText("8");
		element.setLetterSpacing(0.1F);
		element.setScale(1.2F);
		element.setImage(getContext(), "external_data/data03");
		element.setWidth(width);
		element.setHeight(height);
		element.setPosition(x, y);
		element.setFormat(minuteformat);
		element.setCallback(new MinuteLabelCallback(this));
		composer.addOverlay(element);
	}

	private void addSecondLabel(int x, int y, int width, int height, LayerComposer composer, ColorScheme colors)
	{
		UnitValue secondformat = new SecondFormat();
		// Same rule as the minute label: only an exact 24H selects SecondFormat24.
		if(!"12H".equals(timeFormat) && !"12H_NO_ZERO_FRONT".equals(timeFormat) && "24H".equals(timeFormat))
			secondformat = new SecondFormat24();
		TextElement element = new TextElement();
		element.setColors(colors);
		element.setOffset(-10002, -10003);
		element.setAlpha(0.0F);
		ShadowSettings shadowsettings = new ShadowSettings();
		shadowsettings.radius = 0.4F;
		shadowsettings.enabled = true;
		element.setShadow(shadowsettings);
		element.setMask(textMask);
		element.setText("8");
		element.setLetterSpacing(0.1F);
		element.setScale(1.2F);
		element.setImage(getContext(), "external_data/data03");
		element.setWidth(width);
		element.setHeight(height);
		element.setPosition(x, y);
		element.setFormat(secondformat);
		element.setCallback(new SecondLabelCallback(this));
		composer.addOverlay(element);
	}

	/**
	 * Works like createConditionalText with the flag true, with four differences. Scale is first
	 * reset to 1.0 and then overridden by a non-null spec.scale. Typeface and letter spacing are
	 * left unset. TextCallback is attached.
	 */
	public TextElement createDefaultText(TextElementSpec spec)
	{
		int x = (int)(spec.x * scale);
		int y = (int)(spec.y * scale);
		int width = (int)(spec.width * scale);
		int height = (int)(spec.height * scale);
		TextElement element = new TextElement();
		element.setFormat(spec.format);
		String imagePath = (new StringBuilder()).append("external_data/").append(spec.imageName).toString();
		element.setText((new TextBuilder()).append("8").add("c").add("f"));
		if(spec.imageName != null)
			element.setImage(getContext(), imagePath);
		element.setOffset(-10002, -10003);
		element.setAlpha(spec.alpha);
		ShadowSettings shadowsettings = new ShadowSettings();
		shadowsettings.enabled = true;
		shadowsettings.radius = 0.2F;
		element.setShadow(shadowsettings);
		element.setMask(textMask);
		element.setScale(1.0F);
		element.setPosition(width, height);
		if(spec.scale != null)
			element.setScale(spec.scale.floatValue());
		element.setWidth(x);
		element.setHeight(y);
		element.setCallback(new TextCallback(this));
		element.setColors(accentColors);
		return element;
	}

	/**
	 * Builds the list on the first call, with a default TimeZoneOption and a UTC one, then returns
	 * that same list. Any change a caller makes to it persists across calls.
	 */
	@Override
	public List getTimeZones()
	{
		if(zones == null)
		{
			zones = new ArrayList();
			zones.add(new TimeZoneOption());
			zones.add(new TimeZoneOption("UTC"));
		}
		return zones;
	}

	/**
	 * Builds the main stack. It first rewrites textMask and markerMask, then converts each
	 * 320-unit anchor to pixels with scale and truncation. It adds the time, date, day name,
	 * bound, weather, GPS and forecast overlays, then the rotator composition and finally the
	 * cached background bitmap. loadResources must have run first so that scale, the rotator
	 * drawables and backgroundImage hold their values.
	 */
	public LayerComposer buildPrimaryLayer()
	{
		LayerComposer composer = new LayerComposer(width, height);
		textMask.radius = 2.0F * scale;
		textMask.offsetX = 2.0F * scale;
		textMask.offsetY = 2.0F * scale;
		textMask.color = Color.parseColor("#ffffffff");
		textMask.enabled = true;
		textMask.outline = false;
		markerMask.radius = 2.0F * scale;
		markerMask.offsetX = 1.0F * scale;
		markerMask.offsetY = 1.0F * scale;
		markerMask.color = Color.parseColor("#ffff6666");
		markerMask.enabled = false;
		// Every pixel value below is the design value times scale, cast to int. For example,
		// hourWidth is 36 * 0.52 = 18.72, giving 18 at scale 1 and 16 at 0.875 (16.38).
		int spare1X = (int)(scale * 218.0F);
		int spare1Y = (int)(scale * 119.0F);
		int spare1Width = (int)(scale * 7.0F * 1.2F);
		int spare1Height = (int)(scale * 12.0F * 1.2F);
		int spare2X = (int)(scale * 273.0F);
		int spare2Y = (int)(scale * 119.0F);
		int spare2Width = (int)(scale * 7.0F * 1.2F);
		int spare2Height = (int)(scale * 12.0F * 1.2F);
		int spare3X = (int)(scale * 108.0F);
		int spare3Y = (int)(scale * 186.0F);
		int spare3Width = (int)(scale * 17.0F * 0.364F);
		int spare3Height = (int)(scale * 36.0F * 0.364F);
		int hourX = (int)(scale * 88.0F);
		int hourY = (int)(scale * 105.0F);
		int hourWidth = (int)(scale * 36.0F * 0.52F);
		int hourHeight = (int)(scale * 60.0F * 0.52F);
		int dayNameWidth = (int)(18.0F * scale * 0.55F);
		int dayNameHeight = (int)(19.0F * scale * 0.55F);
		int dayNameX = (int)(172.0F * scale);
		int dayNameY = (int)(103.0F * scale);
		int dateX = (int)(scale * 87.0F);
		int dateY = (int)(scale * 138.0F);
		int dateWidth = (int)(scale * 21.0F * 0.42F * 0.8F);
		int dateHeight = (int)(scale * 44.0F * 0.42F * 0.8F);
		int dotX = (int)(scale * 128.0F);
		int dotY = (int)(scale * 138.0F);
		int dotWidth = (int)(scale * 28.0F * 0.23F * 1.0F);
		int dotHeight = (int)(scale * 34.0F * 0.23F * 1.0F);
		int digitX = (int)(scale * 168.0F);
		int digitY = (int)(scale * 138.0F);
		int digitWidth = (int)(scale * 28.0F * 0.23F);
		int digitHeight = (int)(scale * 62.0F * 0.23F);
		int firstBoundX = (int)(scale * 15.0F);
		int firstBoundY = (int)(scale * 100.0F);
		int firstBoundWidth = (int)(scale * 54.0F);
		int firstBoundHeight = (int)(scale * 54.0F);
		int secondBoundX = (int)(scale * 16.0F);
		int secondBoundY = (int)(scale * 106.0F);
		int secondBoundWidth = (int)(scale * 52.0F);
		int secondBoundHeight = (int)(scale * 52.0F);
		int altitudeX = (int)(scale * 234.0F);
		int altitudeY = (int)(scale * 186.0F);
		int altitudeWidth = (int)(scale * 12.0F * 0.7F);
		int altitudeHeight = (int)(scale * 20.0F * 0.7F);
		int speedX = (int)(scale * 234.0F);
		int speedY = (int)(scale * 214.0F);
		int speedWidth = (int)(scale * 12.0F * 0.7F);
		int speedHeight = (int)(scale * 20.0F * 0.7F);
		int minuteX = (int)(scale * 203.0F);
		int minuteY = (int)(scale * 112.0F);
		int minuteWidth = (int)(scale * 36.0F * 0.2F);
		int minuteHeight = (int)(scale * 66.0F * 0.2F);
		int secondX = (int)(scale * 203.0F);
		int secondY = (int)(scale * 138.0F);
		int secondWidth = (int)(scale * 36.0F * 0.2F);
		int secondHeight = (int)(scale * 66.0F * 0.2F);
		int percentX = (int)(49.0F * scale);
		int percentY = (int)(50.0F * scale);
		int percentAltX = (int)(140.0F * scale);
		int percentAltY = (int)(50.0F * scale);
		int pressureX = (int)(scale * 235.0F);
		int pressureY = (int)(scale * 51.0F);
		int pressureWidth = (int)(scale * 35.0F * 0.26F);
		int pressureHeight = (int)(scale * 64.0F * 0.26F);
		addHourLabel(hourX, hourY, hourWidth, hourHeight, composer, secondaryColors);
		addDigitLabel(digitX, digitY, digitWidth, digitHeight, composer, secondaryColors);
		addDotLabel(dotX, dotY, dotWidth, dotHeight, composer, secondaryColors);
		addDateLabel(dateX, dateY, dateWidth, dateHeight, composer, secondaryColors);
		addDayNameLabelsAlt(composer, dayNameWidth, dayNameHeight, dayNameX, dayNameY, dayNameY, secondaryColors);
		// Each bound rectangle gets two stacked labels. data19 gets ZeroPaddedDigit and
		// ZeroPaddedDigitAlt; data18 gets ZeroPaddedDigitAlt and ZeroPaddedDigitAlt2, the only
		// call with flag false.
		addBoundLabel(secondBoundX, secondBoundY, secondBoundWidth, secondBoundHeight, composer, "external_data/data19", new ZeroPaddedDigit('0'), true, primaryColors);
		addBoundLabel(firstBoundX, firstBoundY, firstBoundWidth, firstBoundHeight, composer, "external_data/data18", new ZeroPaddedDigitAlt('0'), true, primaryColors);
		addBoundLabel(secondBoundX, secondBoundY, secondBoundWidth, secondBoundHeight, composer, "external_data/data19", new ZeroPaddedDigitAlt('0'), true, primaryColors);
		addBoundLabel(firstBoundX, firstBoundY, firstBoundWidth, firstBoundHeight, composer, "external_data/data18", new ZeroPaddedDigitAlt2('0'), false, primaryColors);
		addMinuteLabel(minuteX, minuteY, minuteWidth, minuteHeight, composer, primaryColors);
		addSecondLabel(secondX, secondY, secondWidth, secondHeight, composer, primaryColors);
		addPercentLabel(plainColors, composer, new PercentFormat(), percentX, percentY);
		addPercentLabel(plainColors, composer, new PercentFormatAlt(), percentAltX, percentAltY);
		// These arguments are unscaled; addSensorGauge and addWindSpeedGauge scale them inside
		// createDefaultText.
		addSensorGauge(composer, 7.56F, 6.3F, 280.0F, 117.0F);
		addFormattedLabel(pressureX, pressureY, pressureWidth, pressureHeight, composer, new PressureFormat(), primaryColors);
		addWindSpeedGauge(composer, 8.4F, 7.0F, 204.0F, 275.0F, 1.1F);
		WindValue windvalue = new WindValue(WindMetric.WIND_DIRECTION_NUMBER, "");
		TextElementSpec directionSpec = new TextElementSpec("data03", windvalue, 8.4F * 1.1F, 8.4F * 1.1F, 282.0F, 264.0F);
		directionSpec.scale = 1.1F;
		// Passing true loads the data03 image for the wind direction number; the unit label below
		// goes through createTextElement and gets no image.
		composer.addOverlay(createConditionalText(directionSpec, true));
		float unitWidth = 8.4F * 1.2F;
		float unitHeight = 7.0F * 1.2F;
		float unitX = 204.0F + 0.0F;
		// Places the unit label 18 units below the wind speed readout at the same x, giving (204,
		// 293).
		float unitY = 275.0F + 18.0F;
		new WindValue(WindMetric.WIND_DIRECTION_NAME);
		StringLabel unitvalue;
		// Mirrors the mapping in addWindSpeedGauge; null or unknown values show m/s.
		if("MPH".equals(windSpeedUnit))
			unitvalue = new StringLabel("MPH");
		else
		if("KMPH".equals(windSpeedUnit))
			unitvalue = new StringLabel("km/H");
		else
		if("KNOTS".equals(windSpeedUnit))
			unitvalue = new StringLabel("kn");
		else
			unitvalue = new StringLabel("m/s");
		TextElementSpec textelementspec = new TextElementSpec(null, unitvalue, unitWidth, unitHeight, unitX, unitY);
		textelementspec.scale = 1.2F;
		composer.addOverlay(createTextElement(textelementspec));
		addAltitudeLabel(altitudeX, altitudeY, altitudeWidth, altitudeHeight, composer, primaryColors);
		addSpeedLabel(speedX, speedY, speedWidth, speedHeight, composer, primaryColors);
		addForecastRows(composer);
		// Overlays go onto the composer in this order: text elements, then the rotator
		// composition, then the background bitmap.
		composer.addOverlay(buildRotatorLayer());
		LayerSpec spec = new LayerSpec();
		spec.color = backgroundImage;
		spec.mono = monoBackgroundImage;
		CachedBitmapLayer bitmapLayer = new CachedBitmapLayer(getContext(), spec);
		// clearCanvas is turned off here before the bitmap layer is added; buildSecondaryLayer
		// does not set it.
		composer.clearCanvas = false;
		composer.addOverlay(bitmapLayer);
		return composer;
	}

	/**
	 * Builds a second stack holding only the time, date, day name and bound labels, all in
	 * primaryColors. The layout is buildPrimaryLayer's block shifted 157 units down: hour 105 to
	 * 262, date row 138 to 295, day names 103 to 260. It disables textMask and zeroes its offset.
	 * Because it runs after buildPrimaryLayer, these are the values textMask holds once
	 * buildLayerComposer returns.
	 */
	public LayerComposer buildSecondaryLayer()
	{
		LayerComposer composer = new LayerComposer(width, height);
		textMask.radius = 2.0F * scale;
		textMask.offsetX = 0.0F * scale;
		textMask.offsetY = 0.0F * scale;
		textMask.color = Color.parseColor("#20ffffff");
		textMask.enabled = false;
		textMask.outline = false;
		markerMask.radius = 2.0F * scale;
		markerMask.offsetX = 1.0F * scale;
		markerMask.offsetY = 1.0F * scale;
		markerMask.color = Color.parseColor("#ffff6666");
		markerMask.enabled = false;
		int hourX = (int)(scale * 88.0F);
		int hourY = (int)(scale * 262.0F);
		int hourWidth = (int)(scale * 36.0F * 0.52F);
		int hourHeight = (int)(scale * 60.0F * 0.52F);
		int dayNameWidth = (int)(18.0F * scale * 0.55F);
		int dayNameHeight = (int)(19.0F * scale * 0.55F);
		int dayNameX = (int)(172.0F * scale);
		int dayNameY = (int)(260.0F * scale);
		int dateX = (int)(scale * 87.0F);
		int dateY = (int)(scale * 295.0F);
		int dateWidth = (int)(scale * 21.0F * 0.42F * 0.8F);
		int dateHeight = (int)(scale * 44.0F * 0.42F * 0.8F);
		int dotX = (int)(scale * 128.0F);
		int dotY = (int)(scale * 295.0F);
		int dotWidth = (int)(scale * 28.0F * 0.23F * 1.0F);
		int dotHeight = (int)(scale * 34.0F * 0.23F * 1.0F);
		int digitX = (int)(scale * 168.0F);
		int digitY = (int)(scale * 295.0F);
		int digitWidth = (int)(scale * 28.0F * 0.23F);
		int digitHeight = (int)(scale * 62.0F * 0.23F);
		int firstBoundX = (int)(scale * 15.0F);
		int firstBoundY = (int)(scale * 257.0F);
		int firstBoundWidth = (int)(scale * 54.0F);
		int firstBoundHeight = (int)(scale * 54.0F);
		int secondBoundX = (int)(scale * 16.0F);
		int secondBoundY = (int)(scale * 263.0F);
		int secondBoundWidth = (int)(scale * 52.0F);
		int secondBoundHeight = (int)(scale * 52.0F);
		// Uses the non-Alt day name builder, whose callbacks differ from the primary stack's.
		addHourLabel(hourX, hourY, hourWidth, hourHeight, composer, primaryColors);
		addDigitLabel(digitX, digitY, digitWidth, digitHeight, composer, primaryColors);
		addDotLabel(dotX, dotY, dotWidth, dotHeight, composer, primaryColors);
		addDateLabel(dateX, dateY, dateWidth, dateHeight, composer, primaryColors);
		addDayNameLabels(composer, dayNameWidth, dayNameHeight, dayNameX, dayNameY, dayNameY, primaryColors);
		addBoundLabel(secondBoundX, secondBoundY, secondBoundWidth, secondBoundHeight, composer, "external_data/data19", new ZeroPaddedDigit('0'), true, primaryColors);
		addBoundLabel(firstBoundX, firstBoundY, firstBoundWidth, firstBoundHeight, composer, "external_data/data18", new ZeroPaddedDigitAlt('0'), true, primaryColors);
		addBoundLabel(secondBoundX, secondBoundY, secondBoundWidth, secondBoundHeight, composer, "external_data/data19", new ZeroPaddedDigitAlt('0'), true, primaryColors);
		addBoundLabel(firstBoundX, firstBoundY, firstBoundWidth, firstBoundHeight, composer, "external_data/data18", new ZeroPaddedDigitAlt2('0'), false, primaryColors);
		return composer;
	}

	/**
	 * Picks scale and drawable ids from the screen size: 320x320 gives scale 1.0 and 280x280 gives
	 * 0.875. Any other size changes nothing, so scale and the ids keep their earlier values. It
	 * reads width, height and backgroundKey, so these must be set before the call.
	 */
	public void loadResources()
	{
		if(width == 320 && height == 320)
		{
			scale = 1.0F;
			overlayImage = R.drawable.transparent;
			backgroundImage = R.drawable.af05_re320_col_bg_pat00;
			overlayImageCopy = overlayImage;
			monoBackgroundImage = R.drawable.af05_re320_mono_bg_pat00;
			// BG_DEFAULT, null and unrecognised keys keep the pattern background; BG_01 to BG_07
			// replace it with the transparent drawable. The mono background is not affected.
			if(!"BG_DEFAULT".equals(backgroundKey))
				if("BG_01".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
				else
				if("BG_02".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
				else
				if("BG_03".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
				else
				if("BG_04".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
				else
				if("BG_05".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
				else
				if("BG_06".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
				else
				if("BG_07".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
			auxImage = R.drawable.transparent;
			auxImageCopy = auxImage;
			windRotator = R.drawable.af05_ro320_col_rotator_wind_cut_140px_from_top;
			windRotatorMono = R.drawable.af05_ro320_mono_rotator_wind_cut_140px_from_top;
			heartRateRotator = R.drawable.af05_ro320_col_rotator_heartrate_cut_120px_from_top;
			heartRateRotatorMono = R.drawable.transparent;
			batteryRotator = R.drawable.af05_re320_col_rotator_battery_cut_130px_from_top;
			batteryRotatorCopy = batteryRotator;
			batteryRotatorMono = R.drawable.af05_re320_mono_rotator_battery_cut_130px_from_top;
			iconA = R.drawable.transparent;
			iconB = R.drawable.transparent;
			iconC = R.drawable.transparent;
			iconD = R.drawable.transparent;
			iconE = R.drawable.transparent;
			iconF = R.drawable.transparent;
			iconG = R.drawable.transparent;
			iconH = R.drawable.transparent;
			iconI = R.drawable.transparent;
			iconJ = R.drawable.transparent;
			iconK = R.drawable.transparent;
			iconL = R.drawable.transparent;
			iconM = R.drawable.transparent;
			// iconIds and tickIds are cleared before they are refilled, so each holds 20 entries after each call.
			iconIds.clear();
			tickIds.clear();
			for(int i = 0; i < 20; i++)
			{
				if(i < 3)
					iconIds.add(Integer.valueOf(R.drawable.transparent));
				else
					iconIds.add(Integer.valueOf(R.drawable.transparent));
				tickIds.add(Integer.valueOf(R.drawable.transparent));
			}

			tileA = R.drawable.transparent;
			tileB = R.drawable.transparent;
			tileC = R.drawable.transparent;
			tileD = R.drawable.transparent;
		} else
		if(width == 280 && height == 280)
		{
			// 0.875 is 280 / 320, so every 320-unit design coordinate maps onto the smaller
			// screen.
			scale = 0.875F;
			overlayImage = R.drawable.transparent;
			backgroundImage = R.drawable.af05_re280_col_bg_pat00;
			overlayImageCopy = overlayImage;
			monoBackgroundImage = R.drawable.af05_re280_mono_bg_pat00;
			if(!"BG_DEFAULT".equals(backgroundKey))
				if("BG_01".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
				else
				if("BG_02".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
				else
				if("BG_03".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
				else
				if("BG_04".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
				else
				if("BG_05".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
				else
				if("BG_06".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
				else
				if("BG_07".equals(backgroundKey))
					backgroundImage = R.drawable.transparent;
			auxImage = R.drawable.transparent;
			auxImageCopy = auxImage;
			// The wind and heart-rate strips use the 320 drawables on both sizes; only the
			// background and battery strips have 280 variants.
			windRotator = R.drawable.af05_ro320_col_rotator_wind_cut_140px_from_top;
			windRotatorMono = R.drawable.af05_ro320_mono_rotator_wind_cut_140px_from_top;
			heartRateRotator = R.drawable.af05_ro320_col_rotator_heartrate_cut_120px_from_top;
			heartRateRotatorMono = R.drawable.transparent;
			batteryRotator = R.drawable.af05_re280_col_rotator_battery_cut_130px_from_top;
			batteryRotatorCopy = batteryRotator;
			batteryRotatorMono = R.drawable.af05_re280_mono_rotator_battery_cut_130px_from_top;
			iconA = R.drawable.transparent;
			iconB = R.drawable.transparent;
			iconC = R.drawable.transparent;
			iconD = R.drawable.transparent;
			iconE = R.drawable.transparent;
			iconF = R.drawable.transparent;
			iconG = R.drawable.transparent;
			iconH = R.drawable.transparent;
			iconI = R.drawable.transparent;
			iconJ = R.drawable.transparent;
			iconK = R.drawable.transparent;
			iconL = R.drawable.transparent;
			iconM = R.drawable.transparent;
			iconIds.clear();
			tickIds.clear();
			for(int i = 0; i < 20; i++)
			{
				if(i < 3)
					iconIds.add(Integer.valueOf(R.drawable.transparent));
				else
					iconIds.add(Integer.valueOf(R.drawable.transparent));
				tickIds.add(Integer.valueOf(R.drawable.transparent));
			}

			tileA = R.drawable.transparent;
			tileB = R.drawable.transparent;
			tileC = R.drawable.transparent;
			tileD = R.drawable.transparent;
		}
	}

	/**
	 * Builds a FaceComposition holding one DialLayer, which carries an interactive ImageLayer
	 * overlay and four rotating hands. All are placed on the 320-unit grid and multiplied by
	 * scale.
	 */
	public FaceComposition buildRotatorLayer()
	{
		// point holds the unscaled 320-unit size; updateCenter receives scale next to it.
		Point point = new Point(canvasWidth, canvasHeight);
		DialLayer dial = new DialLayer(getContext());
		new GaugeCanvas(getContext(), (int)(canvasWidth * scale), (int)(canvasHeight * scale), scale);
		GaugeBuilder gaugebuilder = new GaugeBuilder(getContext(), canvasWidth, canvasHeight, scale);
		gaugebuilder.reset();
		gaugebuilder.addStop("#ff0000", 0.0F);
		gaugebuilder.addStop("#ff5b02", 13.500001F);
		gaugebuilder.addStop("#ffec48", 45.0F);
		GaugeSpec gaugespec = new GaugeSpec();
		gaugespec.direction = TurnDirection.ANTI_CLOCKWISE_LEFT_TURN;
		gaugespec.style = GaugeStyle.CENTER_LIGHT;
		gaugespec.width = 10.0F;
		gaugespec.startAngle = -54.0F;
		gaugespec.centerX = 160.0F;
		gaugespec.centerY = 160.0F;
		gaugespec.radius = 143.0F;
		gaugebuilder.addGauge(gaugespec);
		GaugeBuilder gaugebuilder1 = new GaugeBuilder(getContext(), canvasWidth, canvasHeight, scale);
		gaugebuilder1.reset();
		gaugebuilder1.addStop("#ff0000", 0.0F);
		gaugebuilder1.addStop("#ff5b02", 13.500001F);
		gaugebuilder1.addStop("#ffec48", 45.0F);
		GaugeSpec gaugespec1 = new GaugeSpec();
		gaugespec1.direction = TurnDirection.CLOCKWISE_RIGHT_TURN;
		gaugespec1.style = GaugeStyle.CENTER_LIGHT;
		gaugespec1.width = 10.0F;
		gaugespec1.startAngle = 126.0F;
		gaugespec1.centerX = 160.0F;
		gaugespec1.centerY = 160.0F;
		gaugespec1.radius = 143.0F;
		gaugebuilder1.addGauge(gaugespec1);
		GaugeBuilder gaugebuilder2 = new GaugeBuilder(getContext(), canvasWidth, canvasHeight, scale);
		gaugebuilder2.reset();
		gaugebuilder2.addStop("#dd0000", 0.0F);
		gaugebuilder2.addStop("#ee0000", 19.5F);
		gaugebuilder2.addStop("#ff0000", 65.0F);
		GaugeSpec gaugespec2 = new GaugeSpec();
		gaugespec2.direction = TurnDirection.ANTI_CLOCKWISE_LEFT_TURN;
		gaugespec2.style = GaugeStyle.CENTER_LIGHT;
		gaugespec2.width = 8.0F;
		gaugespec2.startAngle = 5.0F;
		gaugespec2.centerX = 160.0F;
		gaugespec2.centerY = 160.0F;
		gaugespec2.radius = 147.0F;
		gaugebuilder2.addGauge(gaugespec2);
		GaugeBuilder gaugebuilder3 = new GaugeBuilder(getContext(), canvasWidth, canvasHeight, scale);
		gaugebuilder3.reset();
		gaugebuilder3.addStop("#dd0000", 0.0F);
		gaugebuilder3.addStop("#ee0000", 19.5F);
		gaugebuilder3.addStop("#ff0000", 65.0F);
		GaugeSpec gaugespec3 = new GaugeSpec();
		gaugespec3.direction = TurnDirection.CLOCKWISE_RIGHT_TURN;
		gaugespec3.style = GaugeStyle.CENTER_LIGHT;
		gaugespec3.width = 8.0F;
		gaugespec3.startAngle = 185.0F;
		gaugespec3.centerX = 160.0F;
		gaugespec3.centerY = 160.0F;
		gaugespec3.radius = 147.0F;
		gaugebuilder3.addGauge(gaugespec3);
		GaugeBuilder gaugebuilder4 = new GaugeBuilder(getContext(), canvasWidth, canvasHeight, scale);
		gaugebuilder4.reset();
		gaugebuilder4.addStop("#f00000", 0.0F);
		gaugebuilder4.addStop("#f00000", 360.0F);
		GaugeSpec gaugespec4 = new GaugeSpec();
		gaugespec4.direction = TurnDirection.CLOCKWISE_RIGHT_TURN;
		gaugespec4.style = GaugeStyle.CENTER_LIGHT;
		gaugespec4.width = 6.0F;
		gaugespec4.startAngle = -90.0F;
		gaugespec4.centerX = 160.0F;
		gaugespec4.centerY = 160.0F;
		gaugespec4.radius = 118.0F;
		gaugebuilder4.addGauge(gaugespec4);
		// Radius and position are scaled here: 13, 265 and 135 units become 11.375, 231.875 and
		// 118.125 pixels at 0.875.
		ImageLayer overlayLayer = new ImageLayer(getContext(), overlayRadius * scale);
		overlayLayer.setOffset(overlayX * scale, overlayY * scale);
		overlayLayer.setInteractiveColor("#EFFF8000");
		overlayLayer.setShadowEnabled(false);
		// The overlay is attached through a PanelCallback that holds both this face and the
		// ImageLayer.
		dial.setFaceOverlay(new PanelCallback(this, overlayLayer));
		dial.updateCenter(point, scale);
		// This hand's 64 frames span endAngle minus startAngle = 360 degrees, 5.625 degrees apart;
		// the 2.8125-degree offset is half of that step. Frame size and centre are design values
		// times scale.
		LayerConfig layerconfig = new LayerConfig();
		layerconfig.resource = windRotator;
		layerconfig.monoResource = windRotatorMono;
		layerconfig.frameWidth = (int)(scale * 320.0F);
		layerconfig.frameHeight = (int)(280.0F * scale);
		layerconfig.startAngle = 90.0F + 2.8125F;
		layerconfig.endAngle = 2.8125F + 450.0F;
		layerconfig.frameCount = 64;
		layerconfig.centerX = 104.0F * scale;
		layerconfig.centerY = 126.0F * scale;
		layerconfig.setAnimation(new HourRotatorCallback(this));
		dial.addHand(layerconfig);
		layerconfig = new LayerConfig();
		layerconfig.resource = batteryRotator;
		layerconfig.monoResource = R.drawable.transparent;
		layerconfig.frameWidth = (int)(scale * 320.0F);
		layerconfig.frameHeight = (int)(260.0F * scale);
		// The next three hands share a 10-frame strip spanning 108 to 468 degrees, 36 degrees per
		// step, offset by half a step (18). They differ in centre x (92, -91, 0) and callback, and
		// the first of them uses the transparent drawable as its mono resource.
		layerconfig.startAngle = 90.0F + 18.0F;
		layerconfig.endAngle = 18.0F + 450.0F;
		layerconfig.frameCount = 10;
		layerconfig.centerX = 92.0F * scale;
		layerconfig.centerY = -109.0F * scale;
		layerconfig.setAnimation(new BatteryRotatorCallback(this));
		dial.addHand(layerconfig);
		layerconfig = new LayerConfig();
		layerconfig.resource = batteryRotator;
		layerconfig.monoResource = batteryRotatorMono;
		layerconfig.frameWidth = (int)(scale * 320.0F);
		layerconfig.frameHeight = (int)(260.0F * scale);
		layerconfig.startAngle = 90.0F + 18.0F;
		layerconfig.endAngle = 18.0F + 450.0F;
		layerconfig.frameCount = 10;
		layerconfig.centerX = -91.0F * scale;
		layerconfig.centerY = -109.0F * scale;
		layerconfig.setAnimation(new WindRotatorCallback(this));
		dial.addHand(layerconfig);
		layerconfig = new LayerConfig();
		layerconfig.resource = batteryRotator;
		layerconfig.monoResource = batteryRotatorMono;
		layerconfig.frameWidth = (int)(scale * 320.0F);
		layerconfig.frameHeight = (int)(260.0F * scale);
		layerconfig.startAngle = 90.0F + 18.0F;
		layerconfig.endAngle = 18.0F + 450.0F;
		layerconfig.frameCount = 10;
		layerconfig.centerX = scale * 0.0F;
		layerconfig.centerY = -109.0F * scale;
		layerconfig.setAnimation(new HeartRateRotatorCallback(this));
		dial.addHand(layerconfig);
		dial.setSelected(overlayImage);
		FaceComposition composition = new FaceComposition();
		composition.addLayer(dial);
		// At 320 this gives 160 - 160 = 0 and at 280 it gives 140 - 140 = 0, so the composition
		// moves only if centerX, centerY or the screen size change.
		int scaledCenterX = (int)(scale * centerX);
		int scaledCenterY = (int)(scale * centerY);
		composition.setOffsetX(scaledCenterX - width / 2);
		composition.setOffsetY(scaledCenterY - height / 2);
		return composition;
	}

	/**
	 * Configures and builds the whole face. It enables the FaceSession singleton, sets base colour
	 * schemes and reads every display option from the default SharedPreferences with fallbacks. It
	 * then calls loadResources, adjusts the schemes for the always-draw mode and rebuilds both
	 * stacks into the layers list. loadResources must run before the mode branch, which overwrites
	 * the monoBackgroundImage it assigns, and before the stack builders, which read scale and the
	 * drawable ids.
	 */
	@Override
	public List buildLayerComposer()
	{
		FaceSession.getInstance().setEnabled(true);
		primaryColors.primary = "#EF00FF80";
		primaryColors.shadow = "#16000000";
		primaryColors.text = "#FFFFFFFF";
		primaryColors.background = "#00000000";
		secondaryColors.primary = "#EF00FF80";
		secondaryColors.shadow = "#16000000";
		secondaryColors.text = "#FFFFFFFF";
		secondaryColors.background = "#00000000";
		accentColors.primary = "#EF00FF80";
		accentColors.shadow = "#00000000";
		accentColors.text = "#FFFFFFFF";
		accentColors.background = "#00000000";
		// plainColors is set only here, so these values hold in every mode; the branches below
		// reassign the other three schemes.
		plainColors.primary = "#EF00FF80";
		plainColors.shadow = "";
		plainColors.text = "#FFFFFFFF";
		plainColors.background = "";
		SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Missing keys fall back to the second arguments, for example 12H_NO_ZERO_FRONT,
		// FAHRENHEIT, MPH, mmdd, BG_DEFAULT, ALT_FEETS and GPS_MPH.
		timeFormat = sharedpreferences.getString("android_wear_wface_extra_prop_time_format_value", "12H_NO_ZERO_FRONT");
		alwaysDrawMode = sharedpreferences.getString("android_wear_wface_extra_prop_always_draw_specific_mode_value", Defaults.ALWAYS_DRAW_MODE);
		blackWhiteMode = sharedpreferences.getString("android_wear_wface_extra_prop_always_draw_black_white_mode_value", "DRAWING_COLORED_MODE");
		temperatureUnit = sharedpreferences.getString("android_wear_wface_extra_prop_weather_temperature_unit_value", "FAHRENHEIT");
		pressureUnit = sharedpreferences.getString("android_wear_wface_extra_prop_weather_pressure_unit_value", "INCH_HG");
		windSpeedUnit = sharedpreferences.getString("android_wear_wface_extra_prop_weather_wind_speed_unit_value", "MPH");
		dateFormat = sharedpreferences.getString("android_wear_wface_extra_prop_date_format_type01_value", "mmdd");
		backgroundKey = sharedpreferences.getString("android_wear_wface_extra_prop_select_background_image_value", "BG_DEFAULT");
		altitudeUnit = sharedpreferences.getString("android_wear_wface_extra_prop_altitude_unit_value", "ALT_FEETS");
		gpsSpeedUnit = sharedpreferences.getString("android_wear_wface_extra_prop_gps_moving_speed_unit_value", "GPS_MPH");
		loadResources();
		// In ALWAYS_DRAWING_COLORED_MODE the text colour of the first three schemes becomes
		// #EF00FF80. The mono background id is replaced with the colour one, so both slots of the
		// LayerSpec built later point to the same drawable.
		if("ALWAYS_DRAWING_COLORED_MODE".equals(alwaysDrawMode))
		{
			primaryColors.primary = "#EF00FF80";
			primaryColors.shadow = "#16000000";
			primaryColors.text = "#EF00FF80";
			primaryColors.background = "#16000000";
			secondaryColors.primary = "#EF00FF80";
			secondaryColors.shadow = "#16000000";
			secondaryColors.text = "#EF00FF80";
			secondaryColors.background = "#16000000";
			accentColors.primary = "#EF00FF80";
			accentColors.shadow = "#00000000";
			accentColors.text = "#EF00FF80";
			accentColors.background = "#00000000";
			monoBackgroundImage = backgroundImage;
		} else
		{
			primaryColors.primary = "#EF00FF80";
			primaryColors.shadow = "#16000000";
			primaryColors.text = "#FFFFFFFF";
			primaryColors.background = "#00000000";
			secondaryColors.primary = "#EF00FF80";
			secondaryColors.shadow = "#16000000";
			secondaryColors.text = "#FFFFFFFF";
			secondaryColors.background = "#00000000";
			accentColors.primary = "#EF00FF80";
			accentColors.shadow = "#00000000";
			accentColors.text = "#FFFFFFFF";
			accentColors.background = "#00000000";
		}
		// Configured after loadResources has set scale, so the radius is 1 pixel at scale 1 and
		// 0.875 at scale 0.875.
		highlightMask.radius = 1.0F * scale;
		highlightMask.offsetX = scale * 0.0F;
		highlightMask.offsetY = scale * 0.0F;
		highlightMask.color = Color.parseColor("#ffff6666");
		highlightMask.enabled = true;
		// Clearing first keeps repeated calls from piling up old stacks. The list then holds the
		// primary stack followed by the secondary one, and the same instance is both passed to
		// setLayers and returned.
		layers.clear();
		layers.add(buildPrimaryLayer());
		layers.add(buildSecondaryLayer());
		setLayers(layers);
		return layers;
	}

}
