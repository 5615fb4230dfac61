package uibk.mtk.math.functions;

import uibk.mtk.geom.geom2d.Punkt2D;
import uibk.mtk.geom.geom2d.Vector2D;

/**
 * Dieses Interface muss von Klassen benutzt werden, welche parametrisierte Kurven im plan darstellen
 */	


public interface ParametricCurve2D {
	/**
	 * Berechnet den Punkt zum gegebenen Paramtern
	 * @param param
	 * @return Punkt zum gegebenen Parameter
	 */
	Punkt2D calcPoint(double param);
	
	/**
	 * Liefert die Geschwindigkeit zum gegebenen Zeitpunkt zur&uuml;ck
	 * 
	 * @param time Zeitpunkt, an dem die Geschwindigkeit ausgerechnet wird
	 * @return Geschwindigkeitsvektor, sinnvollerweise Einheitsvektor in Bewegungsrichtung
	 * @throws SingularPointException, wenn sich das Objekt an einem Singulaeren Punkt (z.b. Extrema) befindet
	 */
	Vector2D velocityVector(double time) throws Exception;
	
	/**
	 * Liefert die Beschleunigung zum gegebenen Zeitpunkt zur&uuml;ck
	 * 
	 * @param time Zeitpunkt, an dem die Beschleunigung ausgerechnet wird
	 * @return Beschleunigungsvektor, sinnvollerweise kollinear zum Normalenvektor
	 * @throws SingularPointException, wenn sich das Objekt an einem Singulaeren Punkt (z.b. Extrema) befindet
	 */
	Vector2D accelerationVector(double time) throws Exception;
}
