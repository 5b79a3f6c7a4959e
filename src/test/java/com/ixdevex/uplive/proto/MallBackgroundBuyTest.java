package com.ixdevex.uplive.proto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The checked-in MallBackgroundBuy names BaseUserInfo.proto as a dependency of its descriptor;
 * the class only loads when the built protocol supplies a file of that name.
 */
public class MallBackgroundBuyTest {

    @Test
    public void descriptorLinksToBaseUserInfoAndRequestRoundTrips() throws Exception {
        assertEquals("BaseUserInfo.proto", MallBackgroundBuy.getDescriptor().getDependencies().get(0).getName());
        MallBackgroundBuy.Request request = MallBackgroundBuy.Request.newBuilder()
                .setGoodsId(7).setBackgroundPriceConfigId(2).setStatus(1).build();
        MallBackgroundBuy.Request parsed = MallBackgroundBuy.Request.parseFrom(request.toByteArray());
        assertEquals(7, parsed.getGoodsId());
        assertEquals(2, parsed.getBackgroundPriceConfigId());
    }
}
