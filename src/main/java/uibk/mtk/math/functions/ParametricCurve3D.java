package uibk.mtk.math.functions;

import uibk.mtk.geom.geom3d.Punkt3D;
import uibk.mtk.geom.geom3d.Vector3D;

/**
 * Dieses Interface muss von Klassen benutzt werden, welche parametrisierte Kurven im Raum darstellen
 */	

public interface ParametricCurve3D {
	/**
	 * Berechnet den Punkt zum gegebenen Paramtern
	 * @param param
	 * @return Punkt zum gegebenen Parameter
	 */
	Punkt3D calcPoint(double param);
	
	/**
	 * Liefert die Geschwindigkeit zum gegebenen Zeitpunkt zur&uuml;ck
	 * 
	 * @param time Zeitpunkt, an dem die Geschwindigkeit ausgerechnet wird
	 * @return Geschwindigkeitsvektor, sinnvollerweise Einheitsvektor in Bewegungsrichtung
	 * @throws SingularPointException, wenn sich das Objekt an einem Singulaeren Punkt (z.b. Extrema) befindet
	 */
	Vector3D velocityVector(double time) throws Exception;
	
	/**
	 * Liefert die Beschleunigung zum gegebenen Zeitpunkt zur&uuml;ck
	 * 
	 * @param time Zeitpunkt, an dem die Beschleunigung ausgerechnet wird
	 * @return Beschleunigungsvektor, sinnvollerweise kollinear zum Normalenvektor
	 * @throws SingularPointException, wenn sich das Objekt an einem Singulaeren Punkt (z.b. Extrema) befindet
	 */
	Vector3D accelerationVector(double time) throws Exception;
}
