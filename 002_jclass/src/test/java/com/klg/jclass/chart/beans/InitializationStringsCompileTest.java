/*
 * Compiles the Java initialization strings that the chart's property editors emit and checks that
 * they stand for the values the editors were given. The first test sets each editor to each code
 * in its table. It gathers every emitted expression into one int array in a generated class,
 * compiles that class against the chart classes, loads it, and compares the array with the codes
 * in order. The second test checks that the data-source editor's string for data with
 * double-quoted labels compiles. Both need a JDK, since ToolProvider.getSystemJavaCompiler returns
 * null when no compiler is present.
 */
package com.klg.jclass.chart.beans;

import static org.junit.jupiter.api.Assertions.*;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartEnumMappings;
import com.klg.jclass.util.swing.JCSpinNumberBox;
import com.klg.jclass.util.swing.beans.SpinNumberBoxOperationEditor;

import java.beans.PropertyEditor;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InitializationStringsCompileTest {

    /**
     * JUnit gives each test its own empty temporary directory, which holds both the generated
     * source and the compiled class.
     */
    @TempDir
    Path dir;

    @Test
    void enumEditorsWriteConstantsThatCompileToTheirCodes() throws Exception {
        // Each row pairs an editor with the codes it is fed; the loop below casts the second
        // element to int[], so every row must hold an int array there.
        Object[][] editors = {
            {new ChartTypeEditor(), JCChartEnumMappings.chartTypeCodes},
            {new AnnotationMethodEditor(), JCChartEnumMappings.labelTypeCodes},
            {new AnnotationRotationEditor(), JCChartEnumMappings.rotationCodesWithNone},
            {new AnchorEditor(), JCChartEnumMappings.compassPositionCodes},
            {new OrientationEditor(), JCChartEnumMappings.orientationCodes},
            {new AxesOrientationEditor(), BaseChart.orientationValues},
            {new SpinNumberBoxOperationEditor(), new int[] {JCSpinNumberBox.INTEGER, JCSpinNumberBox.FLOATING_POINT}}};
        StringBuilder source = new StringBuilder("public class Init {\n    public static final int[] CODES = {\n");
        List<Integer> codes = new ArrayList<>();
        for (Object[] row : editors) {
            PropertyEditor editor = (PropertyEditor) row[0];
            for (int code : (int[]) row[1]) {
                // The initialization string is read right after each set, so each code yields
                // exactly one array element, in the same order the codes list records them.
                editor.setValue(code);
                source.append("        ").append(editor.getJavaInitializationString()).append(",\n");
                codes.add(code);
            }
        }
        source.append("    };\n}\n");
        Path file = Files.writeString(dir.resolve("Init.java"), source);

        // Compiles against the location JCAxis was loaded from, so the emitted expressions may
        // refer to the library's own constants.
        String classes = Path.of(JCAxis.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        // Diagnostics go to errors; a non-zero result fails with those diagnostics plus the
        // generated source, which shows which expression broke.
        int rc = ToolProvider.getSystemJavaCompiler().run(null, null, errors,
                "-cp", classes, "-d", dir.toString(), file.toString());
        assertEquals(0, rc, errors + "\n" + source);

        // The test's loader is the parent, so the generated class sees the library types that the
        // test sees; try-with-resources closes the loader.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL()}, getClass().getClassLoader())) {
            // CODES is static, hence get(null); loading and initializing the class evaluates every
            // emitted expression.
            int[] compiled = (int[]) loader.loadClass("Init").getField("CODES").get(null);
            assertArrayEquals(codes.stream().mapToInt(Integer::intValue).toArray(), compiled);
        }
    }

    @Test
    void arrayDataWithDoubleQuotedLabelsWritesAStringThatCompiles() throws Exception {
        DataSourceEditor editor = new DataSourceEditor();
        // Turns the shared data's single quotes into double quotes, so the emitted string literal
        // must escape them to compile.
        editor.setValue(ChartBeansTest.DATA.replace('\'', '"'));
        // The generated class only declares a String field, so it compiles only if the emitted
        // text is a valid String expression.
        String source = "class Data { String s = " + editor.getJavaInitializationString() + "; }";
        Path file = Files.writeString(dir.resolve("Data.java"), source);
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        int rc = ToolProvider.getSystemJavaCompiler().run(null, null, errors, "-d", dir.toString(), file.toString());
        assertEquals(0, rc, errors + "\n" + source);
    }
}
