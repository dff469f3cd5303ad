package com.wy.lvyou.dao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopCartDaoTest {

    private ShopCartDao dao;

    @Before
    public void setUp() {
        ShopCartDao.init(RuntimeEnvironment.getApplication());
        dao = ShopCartDao.getInstance();
    }

    private static ShopCart cart(int id, int num, double price) {
        ShopCart c = new ShopCart();
        c.setProductID(id);
        c.setProductName("p" + id);
        c.setProductNum(num);
        c.setProductPrice(price);
        return c;
    }

    @Test
    public void savingAgainUpdatesTheProductRow() {
        dao.save(cart(1, 2, 10.5));
        dao.save(cart(2, 1, 3));

        // As ProductDetailFragment.gobuy does: add to the stored row's count, then save it.
        ShopCart row = dao.getLastestCart(100).get(1);
        assertEquals(1, row.getProductID());
        row.setProductNum(row.getProductNum() + 3);
        dao.save(row);

        List<ShopCart> list = dao.getLastestCart(100);
        assertEquals(2, list.size());
        assertEquals(2, list.get(0).getProductID());
        assertEquals(5, list.get(1).getProductNum());
        double total = 0;
        for (ShopCart c : list) {
            total += c.getProductPrice() * c.getProductNum();
        }
        assertEquals(55.5, total, 1e-9);
        assertEquals(1, dao.getLastestCart(1).size());
    }

    @Test
    public void clearEmptiesTheCart() {
        dao.save(cart(1, 1, 1));
        dao.clear();
        assertTrue(dao.getLastestCart(100L).isEmpty());
    }
}
