package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the Baidu search stand-in: the places it knows, from the file the system property
 * baidu.places names (stubs/places.tsv by default), and the main looper its answers come on.
 */
public class Places {
	public static final Handler MAIN = new Handler(Looper.getMainLooper());

	public static List<PoiInfo> all() {
		List<PoiInfo> places = new ArrayList<PoiInfo>();
		try {
			for (String line : Files.readAllLines(Paths.get(System.getProperty("baidu.places", "stubs/places.tsv")),
					StandardCharsets.UTF_8)) {
				String[] cells = line.split("\t");
				if (line.startsWith("#") || cells.length < 5) {
					continue;
				}
				PoiInfo place = new PoiInfo();
				place.name = cells[0];
				place.address = cells[1];
				place.city = cells[2];
				place.location = new LatLng(Double.parseDouble(cells[3]), Double.parseDouble(cells[4]));
				places.add(place);
			}
		} catch (Exception e) {
			// no places known
		}
		return places;
	}
}
