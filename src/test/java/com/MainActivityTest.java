package com;

import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import com.fugugo.basecoc.R;
import com.welrerex.haan.sonma.BaseRepository;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTest {
    @Test
    public void startShowsHallTen() throws Exception {
        startActivity();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Hall 10", toolbar.getTitle().toString());
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        assertEquals(20, grid.getAdapter().getCount());
        assertEquals(25, BaseRepository.allItems.size());
    }
}
