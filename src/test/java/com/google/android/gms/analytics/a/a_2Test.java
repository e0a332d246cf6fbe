/*
 * Checks that a_2's chained setters store short parameter keys and that getPrefixedParams puts the
 * given prefix before every key. It also checks that toString prints the entries sorted by key.
 */
package com.google.android.gms.analytics.a;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class a_2Test {

    @Test
    public void productParamsPrefixedAndPrinted() {
        // setName is called twice, and the expected map holds only the later value, so a repeated
        // setter replaces its entry.
        a_2 product = new a_2().setId("P1").setName("Form").setBrand("B").setCategory("C").setVariant("V")
                .setCouponCode("K").setPrice(2.5).setPosition(3).setQuantity(4)
                .setCustomMetric(1, 7).setCustomDimension(2, "D").setName("Form I-130");

        Map<String, String> expected = new HashMap<>();
        String[] pairs = {"id", "P1", "nm", "Form I-130", "br", "B", "ca", "C", "va", "V", "cc", "K", "pr", "2.5", "ps", "3", "qt", "4", "cm1", "7", "cd2", "D"};
        for (int i = 0; i < pairs.length; i += 2) {
            expected.put("pr1" + pairs[i], pairs[i + 1]);
        }
        assertEquals(expected, product.getPrefixedParams("pr1"));
        // Eleven distinct keys give eleven entries; the repeated name adds none.
        assertEquals(11, product.params.size());
        assertEquals("{br=B, ca=C, cc=K, cd2=D, cm1=7, id=P1, nm=Form I-130, pr=2.5, ps=3, qt=4, va=V}", product.toString());
    }
}
