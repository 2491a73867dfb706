/*
 * Supplies localized text for the chart customizer by looking up keys in one resource bundle and,
 * in some overloads, running the text through MessageFormat or a ChoiceFormat before returning it.
 * The bundle is held in a single static field that is loaded for the default locale when the class
 * initializes, and setBundleLocale can later replace it. Every overload except the one taking a
 * language and country reads that shared field. All public methods are static synchronized on the
 * class object, so a locale switch and a lookup never run at the same time. Callers pass one of
 * the KEY_ constants as the lookup key.
 */
package com.klg.jclass.chart.customizer;

import java.text.ChoiceFormat;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Convenience class for obtaining strings from application's properties bundle.
 */
public class JCustomizerBundle {

    /**
     * Base name the ResourceBundle machinery resolves against the classpath. For a locale it tries
     * locale-suffixed variants first, such as LocaleInfo_fr_CA and then LocaleInfo_fr, then
     * variants for the default locale, and finally the unsuffixed base bundle. Renaming or moving
     * the resource files means changing this string, because all three lookup paths use it.
     */
    private static final String     BUNDLE_NAME = "com.klg.jclass.chart.customizer.resources.LocaleInfo";
    /**
     * Loaded during static initialization, using whatever the default locale is at that moment. A
     * later change to the JVM default locale has no effect here until setBundleLocale runs. If no
     * bundle can be found, getBundle throws MissingResourceException during class initialization.
     * That surfaces as ExceptionInInitializerError, and later uses of the class then fail with
     * NoClassDefFoundError. Reads and writes of this field after initialization happen only inside
     * the synchronized methods, which is what makes the reassignment visible to other threads.
     */
    private static ResourceBundle   currentBundle = ResourceBundle.getBundle(BUNDLE_NAME, Locale.getDefault());

    /**
     * Each constant is the exact key looked up in the properties bundle, and its numeric suffix
     * matches the number in its name: KEY_0 maps to "...Key0" and KEY_120 maps to "...Key120".
     * Because these are public static final String literals, they are compile-time constants that
     * callers inline when they compile. Changing a value therefore needs the callers recompiled,
     * or they keep using the old key.
     */
    public    static final String   KEY_0 = "com.klg.jclass.chart.customizer.Key0";
    public    static final String   KEY_1 = "com.klg.jclass.chart.customizer.Key1";
    public    static final String   KEY_2 = "com.klg.jclass.chart.customizer.Key2";
    public    static final String   KEY_3 = "com.klg.jclass.chart.customizer.Key3";
    public    static final String   KEY_4 = "com.klg.jclass.chart.customizer.Key4";
    public    static final String   KEY_5 = "com.klg.jclass.chart.customizer.Key5";
    public    static final String   KEY_6 = "com.klg.jclass.chart.customizer.Key6";
    public    static final String   KEY_7 = "com.klg.jclass.chart.customizer.Key7";
    public    static final String   KEY_8 = "com.klg.jclass.chart.customizer.Key8";
    public    static final String   KEY_9 = "com.klg.jclass.chart.customizer.Key9";
    public    static final String   KEY_10 = "com.klg.jclass.chart.customizer.Key10";
    public    static final String   KEY_11 = "com.klg.jclass.chart.customizer.Key11";
    public    static final String   KEY_12 = "com.klg.jclass.chart.customizer.Key12";
    public    static final String   KEY_13 = "com.klg.jclass.chart.customizer.Key13";
    public    static final String   KEY_14 = "com.klg.jclass.chart.customizer.Key14";
    public    static final String   KEY_15 = "com.klg.jclass.chart.customizer.Key15";
    public    static final String   KEY_16 = "com.klg.jclass.chart.customizer.Key16";
    public    static final String   KEY_17 = "com.klg.jclass.chart.customizer.Key17";
    public    static final String   KEY_18 = "com.klg.jclass.chart.customizer.Key18";
    public    static final String   KEY_19 = "com.klg.jclass.chart.customizer.Key19";
    public    static final String   KEY_20 = "com.klg.jclass.chart.customizer.Key20";
    public    static final String   KEY_21 = "com.klg.jclass.chart.customizer.Key21";
    public    static final String   KEY_22 = "com.klg.jclass.chart.customizer.Key22";
    public    static final String   KEY_23 = "com.klg.jclass.chart.customizer.Key23";
    public    static final String   KEY_24 = "com.klg.jclass.chart.customizer.Key24";
    public    static final String   KEY_25 = "com.klg.jclass.chart.customizer.Key25";
    public    static final String   KEY_26 = "com.klg.jclass.chart.customizer.Key26";
	public    static final String   KEY_27 = "com.klg.jclass.chart.customizer.Key27";
	public    static final String   KEY_28 = "com.klg.jclass.chart.customizer.Key28";
	public    static final String   KEY_29 = "com.klg.jclass.chart.customizer.Key29";
	public    static final String   KEY_30 = "com.klg.jclass.chart.customizer.Key30";
	public    static final String   KEY_31 = "com.klg.jclass.chart.customizer.Key31";
	public    static final String   KEY_32 = "com.klg.jclass.chart.customizer.Key32";
	public    static final String   KEY_33 = "com.klg.jclass.chart.customizer.Key33";
	public    static final String   KEY_34 = "com.klg.jclass.chart.customizer.Key34";
	public    static final String   KEY_35 = "com.klg.jclass.chart.customizer.Key35";
	public    static final String   KEY_36 = "com.klg.jclass.chart.customizer.Key36";
	public    static final String   KEY_37 = "com.klg.jclass.chart.customizer.Key37";
	public    static final String   KEY_38 = "com.klg.jclass.chart.customizer.Key38";
	public    static final String   KEY_39 = "com.klg.jclass.chart.customizer.Key39";
	public    static final String   KEY_40 = "com.klg.jclass.chart.customizer.Key40";
	public    static final String   KEY_41 = "com.klg.jclass.chart.customizer.Key41";
	public    static final String   KEY_42 = "com.klg.jclass.chart.customizer.Key42";
	public    static final String   KEY_43 = "com.klg.jclass.chart.customizer.Key43";
	public    static final String   KEY_44 = "com.klg.jclass.chart.customizer.Key44";
	public    static final String   KEY_45 = "com.klg.jclass.chart.customizer.Key45";
	public    static final String   KEY_46 = "com.klg.jclass.chart.customizer.Key46";
	public    static final String   KEY_47 = "com.klg.jclass.chart.customizer.Key47";
	public    static final String   KEY_48 = "com.klg.jclass.chart.customizer.Key48";
	public    static final String   KEY_49 = "com.klg.jclass.chart.customizer.Key49";
	public    static final String   KEY_50 = "com.klg.jclass.chart.customizer.Key50";
	public    static final String   KEY_51 = "com.klg.jclass.chart.customizer.Key51";
	public    static final String   KEY_52 = "com.klg.jclass.chart.customizer.Key52";
	public    static final String   KEY_53 = "com.klg.jclass.chart.customizer.Key53";
	public    static final String   KEY_54 = "com.klg.jclass.chart.customizer.Key54";
	public    static final String   KEY_55 = "com.klg.jclass.chart.customizer.Key55";
	/**
	 * The numbering continues here at 67 directly after KEY_55. No constants named KEY_56 through
	 * KEY_66 are declared in this class.
	 */
	public    static final String   KEY_67 = "com.klg.jclass.chart.customizer.Key67";
	public    static final String   KEY_68 = "com.klg.jclass.chart.customizer.Key68";
	public    static final String   KEY_69 = "com.klg.jclass.chart.customizer.Key69";
	public    static final String   KEY_70 = "com.klg.jclass.chart.customizer.Key70";
	public    static final String   KEY_71 = "com.klg.jclass.chart.customizer.Key71";
	public    static final String   KEY_72 = "com.klg.jclass.chart.customizer.Key72";
	public    static final String   KEY_73 = "com.klg.jclass.chart.customizer.Key73";
	public    static final String   KEY_74 = "com.klg.jclass.chart.customizer.Key74";
	public    static final String   KEY_75 = "com.klg.jclass.chart.customizer.Key75";
	public    static final String   KEY_76 = "com.klg.jclass.chart.customizer.Key76";
	public    static final String   KEY_77 = "com.klg.jclass.chart.customizer.Key77";
	public    static final String   KEY_78 = "com.klg.jclass.chart.customizer.Key78";
	public    static final String   KEY_79 = "com.klg.jclass.chart.customizer.Key79";
	public    static final String   KEY_80 = "com.klg.jclass.chart.customizer.Key80";
	public    static final String   KEY_81 = "com.klg.jclass.chart.customizer.Key81";
	public    static final String   KEY_82 = "com.klg.jclass.chart.customizer.Key82";
	public    static final String   KEY_83 = "com.klg.jclass.chart.customizer.Key83";
	public    static final String   KEY_84 = "com.klg.jclass.chart.customizer.Key84";
	public    static final String   KEY_85 = "com.klg.jclass.chart.customizer.Key85";
	public    static final String   KEY_86 = "com.klg.jclass.chart.customizer.Key86";
	public    static final String   KEY_87 = "com.klg.jclass.chart.customizer.Key87";
	public    static final String   KEY_88 = "com.klg.jclass.chart.customizer.Key88";
	public    static final String   KEY_89 = "com.klg.jclass.chart.customizer.Key89";
	public    static final String   KEY_90 = "com.klg.jclass.chart.customizer.Key90";
	public    static final String   KEY_91 = "com.klg.jclass.chart.customizer.Key91";
	public    static final String   KEY_92 = "com.klg.jclass.chart.customizer.Key92";
	public    static final String   KEY_93 = "com.klg.jclass.chart.customizer.Key93";
	public    static final String   KEY_94 = "com.klg.jclass.chart.customizer.Key94";
	public    static final String   KEY_95 = "com.klg.jclass.chart.customizer.Key95";
	public    static final String   KEY_96 = "com.klg.jclass.chart.customizer.Key96";
	public    static final String   KEY_97 = "com.klg.jclass.chart.customizer.Key97";
	public    static final String   KEY_98 = "com.klg.jclass.chart.customizer.Key98";
	public    static final String   KEY_99 = "com.klg.jclass.chart.customizer.Key99";
	public    static final String   KEY_100 = "com.klg.jclass.chart.customizer.Key100";
	public    static final String   KEY_101 = "com.klg.jclass.chart.customizer.Key101";
	public    static final String   KEY_102 = "com.klg.jclass.chart.customizer.Key102";
	public    static final String   KEY_103 = "com.klg.jclass.chart.customizer.Key103";
	public    static final String   KEY_104 = "com.klg.jclass.chart.customizer.Key104";
	public    static final String   KEY_105 = "com.klg.jclass.chart.customizer.Key105";
	public    static final String   KEY_106 = "com.klg.jclass.chart.customizer.Key106";
	public    static final String   KEY_107 = "com.klg.jclass.chart.customizer.Key107";
	public    static final String   KEY_108 = "com.klg.jclass.chart.customizer.Key108";
	public    static final String   KEY_109 = "com.klg.jclass.chart.customizer.Key109";
	public    static final String   KEY_110 = "com.klg.jclass.chart.customizer.Key110";
	public    static final String   KEY_111 = "com.klg.jclass.chart.customizer.Key111";
	public    static final String   KEY_112 = "com.klg.jclass.chart.customizer.Key112";
	public    static final String   KEY_113 = "com.klg.jclass.chart.customizer.Key113";
	public    static final String   KEY_114 = "com.klg.jclass.chart.customizer.Key114";
	public    static final String   KEY_115 = "com.klg.jclass.chart.customizer.Key115";
	public    static final String   KEY_116 = "com.klg.jclass.chart.customizer.Key116";
	public    static final String   KEY_117 = "com.klg.jclass.chart.customizer.Key117";
	public    static final String   KEY_118 = "com.klg.jclass.chart.customizer.Key118";
	public    static final String   KEY_119 = "com.klg.jclass.chart.customizer.Key119";
	public    static final String   KEY_120 = "com.klg.jclass.chart.customizer.Key120";
	public    static final String   KEY_121 = "com.klg.jclass.chart.customizer.Key121";
	public    static final String   KEY_122 = "com.klg.jclass.chart.customizer.Key122";
	public    static final String   KEY_123 = "com.klg.jclass.chart.customizer.Key123";
	public    static final String   KEY_124 = "com.klg.jclass.chart.customizer.Key124";
	public    static final String   KEY_125 = "com.klg.jclass.chart.customizer.Key125";
	public    static final String   KEY_126 = "com.klg.jclass.chart.customizer.Key126";
	public    static final String   KEY_127 = "com.klg.jclass.chart.customizer.Key127";
	public    static final String   KEY_128 = "com.klg.jclass.chart.customizer.Key128";
	public    static final String   KEY_129 = "com.klg.jclass.chart.customizer.Key129";
	public    static final String   KEY_130 = "com.klg.jclass.chart.customizer.Key130";
	public    static final String   KEY_131 = "com.klg.jclass.chart.customizer.Key131";
	public    static final String   KEY_132 = "com.klg.jclass.chart.customizer.Key132";
	public    static final String   KEY_133 = "com.klg.jclass.chart.customizer.Key133";
	public    static final String   KEY_134 = "com.klg.jclass.chart.customizer.Key134";
	public    static final String   KEY_135 = "com.klg.jclass.chart.customizer.Key135";
	public    static final String   KEY_136 = "com.klg.jclass.chart.customizer.Key136";
	public    static final String   KEY_137 = "com.klg.jclass.chart.customizer.Key137";
	public    static final String   KEY_138 = "com.klg.jclass.chart.customizer.Key138";
	public    static final String   KEY_139 = "com.klg.jclass.chart.customizer.Key139";
	public    static final String   KEY_140 = "com.klg.jclass.chart.customizer.Key140";
	public    static final String   KEY_141 = "com.klg.jclass.chart.customizer.Key141";
	public    static final String   KEY_142 = "com.klg.jclass.chart.customizer.Key142";
	public    static final String   KEY_143 = "com.klg.jclass.chart.customizer.Key143";
	public    static final String   KEY_144 = "com.klg.jclass.chart.customizer.Key144";
	public    static final String   KEY_145 = "com.klg.jclass.chart.customizer.Key145";
	public    static final String   KEY_146 = "com.klg.jclass.chart.customizer.Key146";
	public    static final String   KEY_147 = "com.klg.jclass.chart.customizer.Key147";
	public    static final String   KEY_148 = "com.klg.jclass.chart.customizer.Key148";
	public    static final String   KEY_149 = "com.klg.jclass.chart.customizer.Key149";
	public    static final String   KEY_150 = "com.klg.jclass.chart.customizer.Key150";
	public    static final String   KEY_151 = "com.klg.jclass.chart.customizer.Key151";
	public    static final String   KEY_152 = "com.klg.jclass.chart.customizer.Key152";
	public    static final String   KEY_153 = "com.klg.jclass.chart.customizer.Key153";
	public    static final String   KEY_154 = "com.klg.jclass.chart.customizer.Key154";
	public    static final String   KEY_155 = "com.klg.jclass.chart.customizer.Key155";
	public    static final String   KEY_156 = "com.klg.jclass.chart.customizer.Key156";
	public    static final String   KEY_157 = "com.klg.jclass.chart.customizer.Key157";
	public    static final String   KEY_158 = "com.klg.jclass.chart.customizer.Key158";
	public    static final String   KEY_159 = "com.klg.jclass.chart.customizer.Key159";
	public    static final String   KEY_160 = "com.klg.jclass.chart.customizer.Key160";
	public    static final String   KEY_161 = "com.klg.jclass.chart.customizer.Key161";
	public    static final String   KEY_162 = "com.klg.jclass.chart.customizer.Key162";
	public    static final String   KEY_163 = "com.klg.jclass.chart.customizer.Key163";
	public    static final String   KEY_164 = "com.klg.jclass.chart.customizer.Key164";
	public    static final String   KEY_165 = "com.klg.jclass.chart.customizer.Key165";
	public    static final String   KEY_166 = "com.klg.jclass.chart.customizer.Key166";
	public    static final String   KEY_167 = "com.klg.jclass.chart.customizer.Key167";
	public    static final String   KEY_168 = "com.klg.jclass.chart.customizer.Key168";
	public    static final String   KEY_169 = "com.klg.jclass.chart.customizer.Key169";
	public    static final String   KEY_170 = "com.klg.jclass.chart.customizer.Key170";
	public    static final String   KEY_171 = "com.klg.jclass.chart.customizer.Key171";
	public    static final String   KEY_172 = "com.klg.jclass.chart.customizer.Key172";
	public    static final String   KEY_173 = "com.klg.jclass.chart.customizer.Key173";
	public    static final String   KEY_174 = "com.klg.jclass.chart.customizer.Key174";
	public    static final String   KEY_175 = "com.klg.jclass.chart.customizer.Key175";
	public    static final String   KEY_176 = "com.klg.jclass.chart.customizer.Key176";
	public    static final String   KEY_177 = "com.klg.jclass.chart.customizer.Key177";
	public    static final String   KEY_178 = "com.klg.jclass.chart.customizer.Key178";
	public    static final String   KEY_179 = "com.klg.jclass.chart.customizer.Key179";
	public    static final String   KEY_180 = "com.klg.jclass.chart.customizer.Key180";
	public    static final String   KEY_181 = "com.klg.jclass.chart.customizer.Key181";
	public    static final String   KEY_182 = "com.klg.jclass.chart.customizer.Key182";
	public    static final String   KEY_183 = "com.klg.jclass.chart.customizer.Key183";
	public    static final String   KEY_184 = "com.klg.jclass.chart.customizer.Key184";
	public    static final String   KEY_185 = "com.klg.jclass.chart.customizer.Key185";
	public    static final String   KEY_186 = "com.klg.jclass.chart.customizer.Key186";
	public    static final String   KEY_187 = "com.klg.jclass.chart.customizer.Key187";
	public    static final String   KEY_188 = "com.klg.jclass.chart.customizer.Key188";
	public    static final String   KEY_189 = "com.klg.jclass.chart.customizer.Key189";
	public    static final String   KEY_190 = "com.klg.jclass.chart.customizer.Key190";
	public    static final String   KEY_191 = "com.klg.jclass.chart.customizer.Key191";
	public    static final String   KEY_192 = "com.klg.jclass.chart.customizer.Key192";
	public    static final String   KEY_193 = "com.klg.jclass.chart.customizer.Key193";
	public    static final String   KEY_194 = "com.klg.jclass.chart.customizer.Key194";
	public    static final String   KEY_195 = "com.klg.jclass.chart.customizer.Key195";
	public    static final String   KEY_196 = "com.klg.jclass.chart.customizer.Key196";
	public    static final String   KEY_197 = "com.klg.jclass.chart.customizer.Key197";
	public    static final String   KEY_198 = "com.klg.jclass.chart.customizer.Key198";
	public    static final String   KEY_199 = "com.klg.jclass.chart.customizer.Key199";
	public    static final String   KEY_200 = "com.klg.jclass.chart.customizer.Key200";
	public    static final String   KEY_201 = "com.klg.jclass.chart.customizer.Key201";
	public    static final String   KEY_202 = "com.klg.jclass.chart.customizer.Key202";
	public    static final String   KEY_203 = "com.klg.jclass.chart.customizer.Key203";
	public    static final String   KEY_204 = "com.klg.jclass.chart.customizer.Key204";
	public    static final String   KEY_205 = "com.klg.jclass.chart.customizer.Key205";
	public    static final String   KEY_206 = "com.klg.jclass.chart.customizer.Key206";
	public    static final String   KEY_207 = "com.klg.jclass.chart.customizer.Key207";
	public    static final String   KEY_208 = "com.klg.jclass.chart.customizer.Key208";
	public    static final String   KEY_209 = "com.klg.jclass.chart.customizer.Key209";
	public    static final String   KEY_210 = "com.klg.jclass.chart.customizer.Key210";
	public    static final String   KEY_211 = "com.klg.jclass.chart.customizer.Key211";
	public    static final String   KEY_212 = "com.klg.jclass.chart.customizer.Key212";
	public    static final String   KEY_213 = "com.klg.jclass.chart.customizer.Key213";
	public    static final String   KEY_214 = "com.klg.jclass.chart.customizer.Key214";
	public    static final String   KEY_215 = "com.klg.jclass.chart.customizer.Key215";
	public    static final String   KEY_216 = "com.klg.jclass.chart.customizer.Key216";
	public    static final String   KEY_217 = "com.klg.jclass.chart.customizer.Key217";
	public    static final String   KEY_218 = "com.klg.jclass.chart.customizer.Key218";
	public    static final String   KEY_219 = "com.klg.jclass.chart.customizer.Key219";
	public    static final String   KEY_220 = "com.klg.jclass.chart.customizer.Key220";
    public    static final String   KEY_221 = "com.klg.jclass.chart.customizer.Key221";
    public    static final String   KEY_222 = "com.klg.jclass.chart.customizer.Key222";
    public    static final String   KEY_223 = "com.klg.jclass.chart.customizer.Key223";
    public    static final String   KEY_224 = "com.klg.jclass.chart.customizer.Key224";
    public    static final String   KEY_225 = "com.klg.jclass.chart.customizer.Key225";
    public    static final String   KEY_226 = "com.klg.jclass.chart.customizer.Key226";
    public    static final String   KEY_227 = "com.klg.jclass.chart.customizer.Key227";
    public    static final String   KEY_228 = "com.klg.jclass.chart.customizer.Key228";
    public    static final String   KEY_229 = "com.klg.jclass.chart.customizer.Key229";
    public    static final String   KEY_230 = "com.klg.jclass.chart.customizer.Key230";
    public    static final String   KEY_231 = "com.klg.jclass.chart.customizer.Key231";
    public    static final String   KEY_232 = "com.klg.jclass.chart.customizer.Key232";
    public    static final String   KEY_233 = "com.klg.jclass.chart.customizer.Key233";
    public    static final String   KEY_234 = "com.klg.jclass.chart.customizer.Key234";
    public    static final String   KEY_235 = "com.klg.jclass.chart.customizer.Key235";
    public    static final String   KEY_236 = "com.klg.jclass.chart.customizer.Key236";
    public    static final String   KEY_237 = "com.klg.jclass.chart.customizer.Key237";
    public    static final String   KEY_238 = "com.klg.jclass.chart.customizer.Key238";
    public    static final String   KEY_239 = "com.klg.jclass.chart.customizer.Key239";
    public    static final String   KEY_240 = "com.klg.jclass.chart.customizer.Key240";
    public    static final String   KEY_241 = "com.klg.jclass.chart.customizer.Key241";
    public    static final String   KEY_242 = "com.klg.jclass.chart.customizer.Key242";
    public    static final String   KEY_243 = "com.klg.jclass.chart.customizer.Key243";
    public    static final String   KEY_244 = "com.klg.jclass.chart.customizer.Key244";
    public    static final String   KEY_245 = "com.klg.jclass.chart.customizer.Key245";
    public    static final String   KEY_246 = "com.klg.jclass.chart.customizer.Key246";
    public    static final String   KEY_247 = "com.klg.jclass.chart.customizer.Key247";
    public    static final String   KEY_248 = "com.klg.jclass.chart.customizer.Key248";
    public    static final String   KEY_249 = "com.klg.jclass.chart.customizer.Key249";
    public    static final String   KEY_250 = "com.klg.jclass.chart.customizer.Key250";
    public    static final String   KEY_251 = "com.klg.jclass.chart.customizer.Key251";
    public    static final String   KEY_252 = "com.klg.jclass.chart.customizer.Key252";
    public    static final String   KEY_253 = "com.klg.jclass.chart.customizer.Key253";
    public    static final String   KEY_254 = "com.klg.jclass.chart.customizer.Key254";
    public    static final String   KEY_255 = "com.klg.jclass.chart.customizer.Key255";
    public    static final String   KEY_256 = "com.klg.jclass.chart.customizer.Key256";
    public    static final String   KEY_257 = "com.klg.jclass.chart.customizer.Key257";
    public    static final String   KEY_258 = "com.klg.jclass.chart.customizer.Key258";
    public    static final String   KEY_259 = "com.klg.jclass.chart.customizer.Key259";
    public    static final String   KEY_260 = "com.klg.jclass.chart.customizer.Key260";
    public    static final String   KEY_261 = "com.klg.jclass.chart.customizer.Key261";
    public    static final String   KEY_262 = "com.klg.jclass.chart.customizer.Key262";
    public    static final String   KEY_263 = "com.klg.jclass.chart.customizer.Key263";
    public    static final String   KEY_264 = "com.klg.jclass.chart.customizer.Key264";
    public    static final String   KEY_265 = "com.klg.jclass.chart.customizer.Key265";
    public    static final String   KEY_266 = "com.klg.jclass.chart.customizer.Key266";
    public    static final String   KEY_267 = "com.klg.jclass.chart.customizer.Key267";
    public    static final String   KEY_268 = "com.klg.jclass.chart.customizer.Key268";
    public    static final String   KEY_269 = "com.klg.jclass.chart.customizer.Key269";
    public    static final String   KEY_270 = "com.klg.jclass.chart.customizer.Key270";
    public    static final String   KEY_271 = "com.klg.jclass.chart.customizer.Key271";
    public    static final String   KEY_272 = "com.klg.jclass.chart.customizer.Key272";
    public    static final String   KEY_273 = "com.klg.jclass.chart.customizer.Key273";
    public    static final String   KEY_274 = "com.klg.jclass.chart.customizer.Key274";
    public    static final String   KEY_275 = "com.klg.jclass.chart.customizer.Key275";
    public    static final String   KEY_276 = "com.klg.jclass.chart.customizer.Key276";
    public    static final String   KEY_277 = "com.klg.jclass.chart.customizer.Key277";
    public    static final String   KEY_278 = "com.klg.jclass.chart.customizer.Key278";
    public    static final String   KEY_279 = "com.klg.jclass.chart.customizer.Key279";
    public    static final String   KEY_280 = "com.klg.jclass.chart.customizer.Key280";
    public    static final String   KEY_281 = "com.klg.jclass.chart.customizer.Key281";
    public    static final String   KEY_282 = "com.klg.jclass.chart.customizer.Key282";
    public    static final String   KEY_283 = "com.klg.jclass.chart.customizer.Key283";
    public    static final String   KEY_284 = "com.klg.jclass.chart.customizer.Key284";
    public    static final String   KEY_285 = "com.klg.jclass.chart.customizer.Key285";                                                                      
    public    static final String   KEY_286 = "com.klg.jclass.chart.customizer.Key286";
    public    static final String   KEY_287 = "com.klg.jclass.chart.customizer.Key287";
    public    static final String   KEY_288 = "com.klg.jclass.chart.customizer.Key288";
    public    static final String   KEY_289 = "com.klg.jclass.chart.customizer.Key289";
    public    static final String   KEY_290 = "com.klg.jclass.chart.customizer.Key290";
    public    static final String   KEY_291 = "com.klg.jclass.chart.customizer.Key291";
    public    static final String   KEY_292 = "com.klg.jclass.chart.customizer.Key292";
    public    static final String   KEY_293 = "com.klg.jclass.chart.customizer.Key293";
    public    static final String   KEY_294 = "com.klg.jclass.chart.customizer.Key294";
    public    static final String   KEY_295 = "com.klg.jclass.chart.customizer.Key295";
    public    static final String   KEY_296 = "com.klg.jclass.chart.customizer.Key296";
    public    static final String   KEY_297 = "com.klg.jclass.chart.customizer.Key297";
    public    static final String   KEY_298 = "com.klg.jclass.chart.customizer.Key298";
    public    static final String   KEY_299 = "com.klg.jclass.chart.customizer.Key299";
    public    static final String   KEY_300 = "com.klg.jclass.chart.customizer.Key300";
    public    static final String   KEY_301 = "com.klg.jclass.chart.customizer.Key301";
    public    static final String   KEY_302 = "com.klg.jclass.chart.customizer.Key302";
    public    static final String   KEY_303 = "com.klg.jclass.chart.customizer.Key303";
    public    static final String   KEY_304 = "com.klg.jclass.chart.customizer.Key304";
    public    static final String   KEY_305 = "com.klg.jclass.chart.customizer.Key305";                                                                      
    public    static final String   KEY_306 = "com.klg.jclass.chart.customizer.Key306";
    public    static final String   KEY_307 = "com.klg.jclass.chart.customizer.Key307";
    public    static final String   KEY_308 = "com.klg.jclass.chart.customizer.Key308";
    public    static final String   KEY_309 = "com.klg.jclass.chart.customizer.Key309";
    public    static final String   KEY_310 = "com.klg.jclass.chart.customizer.Key310";
    public    static final String   KEY_311 = "com.klg.jclass.chart.customizer.Key311";
    public    static final String   KEY_312 = "com.klg.jclass.chart.customizer.Key312";
    public    static final String   KEY_313 = "com.klg.jclass.chart.customizer.Key313";
    public    static final String   KEY_314 = "com.klg.jclass.chart.customizer.Key314";
    public    static final String   KEY_315 = "com.klg.jclass.chart.customizer.Key315";
    public    static final String   KEY_316 = "com.klg.jclass.chart.customizer.Key316";
    public    static final String   KEY_317 = "com.klg.jclass.chart.customizer.Key317";
    public    static final String   KEY_318 = "com.klg.jclass.chart.customizer.Key318";
    public    static final String   KEY_319 = "com.klg.jclass.chart.customizer.Key319";
	public    static final String   KEY_320 = "com.klg.jclass.chart.customizer.Key320";
	public    static final String   KEY_321 = "com.klg.jclass.chart.customizer.Key321";
	public    static final String   KEY_322 = "com.klg.jclass.chart.customizer.Key322";
	public    static final String   KEY_323 = "com.klg.jclass.chart.customizer.Key323";
	public    static final String   KEY_324 = "com.klg.jclass.chart.customizer.Key324";
    public    static final String   KEY_325 = "com.klg.jclass.chart.customizer.Key325";
    public    static final String   KEY_326 = "com.klg.jclass.chart.customizer.Key326";
    public    static final String   KEY_327 = "com.klg.jclass.chart.customizer.Key327";
    public    static final String   KEY_328 = "com.klg.jclass.chart.customizer.Key328";
    public    static final String   KEY_329 = "com.klg.jclass.chart.customizer.Key329";
    public    static final String   KEY_330 = "com.klg.jclass.chart.customizer.Key330";
    public    static final String   KEY_331 = "com.klg.jclass.chart.customizer.Key331";
    public    static final String   KEY_332 = "com.klg.jclass.chart.customizer.Key332";
    public    static final String   KEY_333 = "com.klg.jclass.chart.customizer.Key333";
    public    static final String   KEY_334 = "com.klg.jclass.chart.customizer.Key334";
    public    static final String   KEY_335 = "com.klg.jclass.chart.customizer.Key335";
    public    static final String   KEY_336 = "com.klg.jclass.chart.customizer.Key336";
    public    static final String   KEY_337 = "com.klg.jclass.chart.customizer.Key337";
    public    static final String   KEY_338 = "com.klg.jclass.chart.customizer.Key338";
    public    static final String   KEY_339 = "com.klg.jclass.chart.customizer.Key339";
    public    static final String   KEY_340 = "com.klg.jclass.chart.customizer.Key340";
    public    static final String   KEY_341 = "com.klg.jclass.chart.customizer.Key341";
    public    static final String   KEY_342 = "com.klg.jclass.chart.customizer.Key342";
    public    static final String   KEY_343 = "com.klg.jclass.chart.customizer.Key343";
    /**
     * A newly added key constant only helps if the bundle files contain a matching entry. A lookup
     * of an absent key fails at call time with MissingResourceException, not when the class loads,
     * so a typo surfaces only when that text is first requested.
     */
    public    static final String   KEY_344 = "com.klg.jclass.chart.customizer.Key344";    	            

    /**
     * Set the locale of the bundle.
     */
    public static synchronized void setBundleLocale(Locale locale) {
        // Replaces the shared bundle for all later calls of the overloads that read currentBundle,
        // while string(language, country, key) stays independent of it. The assignment happens
        // only after getBundle returns, so if the lookup throws, the previous bundle stays in
        // place. A locale with no matching resources does not fail; it falls back along the
        // default-locale and base-bundle chain. For example, an unsupported locale yields the
        // default-locale or base text. A null locale makes getBundle throw NullPointerException.
        // Since this method and the lookups share the class lock, a concurrent lookup sees either
        // the old bundle or the new one as a whole.
        currentBundle = ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }

    /**
     * Return a String for the key.
     */
    public static synchronized String string(String key) {
	    MessageFormat fmt = null;
        // Returns the stored text exactly as written, with no MessageFormat processing.
        // Placeholders like {0} and doubled apostrophes such as '' stay in the result literally. A
        // key absent from the bundle and its parents throws MissingResourceException, and a null
        // key throws NullPointerException.
        return currentBundle.getString(key);

	}

    /**
     * Return a String for the key, for the specified locale.
     */
    public static synchronized String string(String language, String country, String key) {
		// Builds a fresh Locale from the two codes on each call and resolves a bundle for it
		// alone, without touching currentBundle. For example, ("fr", "CA") searches
		// LocaleInfo_fr_CA, then LocaleInfo_fr, then the default-locale chain and the base.
		// Passing an empty country such as ("de", "") skips the country level. ResourceBundle
		// caches loaded bundles, so repeated calls with the same codes avoid rereading the files
		// after the first load. Missing keys throw MissingResourceException just as in
		// string(key).
		ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME, new Locale(language, country));
    	return bundle.getString(key);
	}
    
    /**
     * Return a String for the key, formatted with the specified arguments.
     * The given MessageFormat is ignored.
     */
    public static synchronized String string(String key, MessageFormat fmt, Object[] args) {
	    fmt = null;
        // The static MessageFormat.format parses the bundle text as a pattern and substitutes args
        // by argument number. For example, text "Series {0} of {1}" with args {2, 5} gives "Series
        // 2 of 5". A placeholder whose number has no matching array element, or any placeholder
        // when args is null, is emitted literally as "{n}", and extra array elements are ignored.
        // Numbers and dates in args are formatted for the default format locale rather than the
        // locale of currentBundle. A single quote in the text starts quoted text, so an apostrophe
        // must appear as '' in entries read through this path.
        return MessageFormat.format(currentBundle.getString(key), args);
	}

    /**
     * Return a String for the key, using the MessageFormat format and
     * specified arguments.
     */
    public static synchronized String string(String key, Object[] args) {
	    MessageFormat fmt = null;
        // Produces the same result as the three-argument overload above for the same key and args.
        // The same rules hold: missing indices stay as "{n}", quoting follows MessageFormat, and
        // argument formatting uses the default format locale.
        return MessageFormat.format(currentBundle.getString(key), args);
	}


    /**
     * Return a String for the key, using the MessageFormat format with a
     * ChoiceFormat at the given format offset.
     */
    public static synchronized String string(String key, Object[] args, double[] limits, String[] formats, int offset) {
        MessageFormat fmt  = null;
        // A new MessageFormat is built for each call, so no formatter state is shared between
        // calls or threads. Text that is not a valid pattern, for example an unbalanced brace,
        // makes the constructor throw IllegalArgumentException.
        fmt = new MessageFormat(currentBundle.getString(key));
        
        // limits must be ascending and the same length as formats, or the constructor throws
        // IllegalArgumentException. A number x selects formats[i] when limits[i] <= x <
        // limits[i+1]. Below limits[0] it selects formats[0], and at or above the last limit it
        // selects the last entry. For example, with limits {0, 1, 2} and formats {"none", "one",
        // "many"}, the value 1 gives "one", 7 gives "many", and -3 gives "none".
        ChoiceFormat fmt2 = new ChoiceFormat(limits, formats);
        // offset counts format elements in the order they appear in the pattern text, not argument
        // numbers. In "{1} of {0}", offset 0 replaces the element for argument 1. An offset at or
        // beyond the element count throws ArrayIndexOutOfBoundsException. The chosen element's
        // argument must be a Number when formatted, otherwise format throws
        // IllegalArgumentException.
        fmt.setFormat(offset, fmt2);
                            
        // As a worked case, take pattern "Found {0}." with offset 0, args {3}, and limits {0, 1,
        // 2} with formats {"no series", "one series", "several series"}. Since 3 >= 2, the choice
        // picks the last entry and the result is "Found several series.". If the chosen choice
        // text itself contains a brace, MessageFormat formats it again with the same args, so the
        // entries in formats may contain placeholders such as {1}.
        return fmt.format(args);
	}

}
