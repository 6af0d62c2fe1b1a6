/*
 * Plain holder that pairs a name with an integer level, both set in the constructor and read
 * through getters.
 */
package app.login.model;

public class GetCodeEvent {

	public String name;

	public int level;

	public GetCodeEvent(String name, int level) {
		this.name = name;
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public String getName() {
		return name;
	}

}
